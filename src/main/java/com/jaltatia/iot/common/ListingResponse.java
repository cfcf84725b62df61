/*
 * Generic page of results of type T. It holds the listing together with the paginator, sort
 * key/value and column filters that apply to it. These use the same types as the matching fields
 * of ListingRequest.
 */
package com.jaltatia.iot.common;

import com.jaltatia.common.helpers.KeyValue;
import com.jaltatia.common.listing.ColumnFilter;
import com.jaltatia.common.listing.Paginator;

import java.util.List;

public class ListingResponse<T> extends Response {

    private List<T> listing;

    private Paginator paginator;

    private KeyValue<String> sortBy;

    private List<ColumnFilter> filters;

    public List<T> getListing() {
        return listing;
    }

    /**
     * Stores the reference as given, without a copy, so later changes to the caller's list also
     * show through getListing.
     */
    public void setListing(List<T> listing) {
        this.listing = listing;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }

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
}
