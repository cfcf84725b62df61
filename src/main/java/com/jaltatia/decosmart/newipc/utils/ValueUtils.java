/*
 * Null-tolerant helpers for comparing values and choosing a fallback.
 */
package com.jaltatia.decosmart.newipc.utils;

/**
 *
 * Some utilities to check value
 */

public class ValueUtils {
    /**
     * Two nulls are equal, one null is unequal, otherwise value1.equals decides.
     */
    public static <T> boolean equalsSafe(T value1, T value2) {
        if (value1 == null && value2 == null) {
            return true;
        }
        if (value1 == null || value2 == null) {
            return false;
        }
        return value1.equals(value2);
    }

    /**
     * Returns value2 even when it is also null.
     */
    public static <T> T nonNullOr(T value1, T value2) {
        return value1 != null ? value1 : value2;
    }
}
