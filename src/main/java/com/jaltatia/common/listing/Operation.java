package com.jaltatia.common.listing;

/**
 * Comparison a {@link ColumnFilter} applies to its column: greater or equal, less or equal.
 */
public enum Operation {
    GE,
    LE
}
