package com.jaltatia.common.listing;

/**
 * A filter applied to a listing.
 */
public interface Filter {
}
