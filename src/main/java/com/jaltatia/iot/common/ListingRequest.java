/*
 * Abstract base for list queries. On top of the request method that Request requires, it carries
 * an optional sort key/value, column filters, a paginator and a default-ordering flag. All four
 * are plain nullable fields that the caller fills in before use, and nothing here checks them.
 */
package com.jaltatia.iot.common;

import com.jaltatia.common.helpers.KeyValue;
import com.jaltatia.common.listing.ColumnFilter;
import com.jaltatia.common.listing.Paginator;

import java.util.List;

public abstract class ListingRequest extends Request {

	private KeyValue<String> sortBy;

	private List<ColumnFilter> filters;

	private Paginator paginator;

	/*
	 * description: Apply default ordering
	 */
	private Boolean defaultOrdering;

	public KeyValue<String> getSortBy() {
		return sortBy;
	}

	public void setSortBy(KeyValue<String> sortBy) {
		this.sortBy = sortBy;
	}

	public List<ColumnFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<ColumnFilter> filters) {
		this.filters = filters;
	}

	public Paginator getPaginator() {
		return paginator;
	}

	public void setPaginator(Paginator paginator) {
		this.paginator = paginator;
	}

	/**
	 * A boxed Boolean, so an unset flag is null rather than false, and readers must handle all
	 * three states.
	 */
	public Boolean getDefaultOrdering() {
		return defaultOrdering;
	}

	public void setDefaultOrdering(Boolean defaultOrdering) {
		this.defaultOrdering = defaultOrdering;
	}
}
