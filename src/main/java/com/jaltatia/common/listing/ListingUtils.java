/*
 * Builds the default filter pair on "updatedOn": on or after the same moment one month ago (GE)
 * and on or before now (LE), both as Dates so each filter's type is "datetime".
 */
package com.jaltatia.common.listing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ListingUtils {

    public static List<ColumnFilter> getDefaultFilters() {
        List<ColumnFilter> filters =  new java.util.ArrayList<>();
        Calendar date = GregorianCalendar.getInstance();
        date.add(Calendar.MONTH, -1);
        filters.add(new ColumnFilter("updatedOn", date.getTime(), Operation.GE));
        date = GregorianCalendar.getInstance();
        filters.add(new ColumnFilter("updatedOn", date.getTime(), Operation.LE));
        return filters;
    }
}
