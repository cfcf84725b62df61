package com.jaltatia.decosmart.common.utils;

import android.arch.lifecycle.k;

public class LiveDataUtils {

    /**
     * Only a non-null true result from a() counts as true.
     */
    public static boolean isTrue(k<Boolean> boolData) {
        return boolData.a() != null && boolData.a();
    }

    /**
     * Exact negation of isTrue, so null also counts as not true.
     */
    public static boolean isNotTrue(k<Boolean> boolData) {
        return !(boolData.a() != null && boolData.a());
    }

    public static <T> T getValueOrDefault(k<T> liveData, T defaultValue) {
        T value = liveData.a() == null ? defaultValue : liveData.a();
        return value;
    }

    /**
     * Two nulls compare equal, and a single null compares unequal. Otherwise equals is called on
     * the result of a().
     */
    public static <T> boolean isValueEqual(k<T> liveData, T defaultValue) {
        if (liveData.a() == null && defaultValue == null) {
            return true;
        }
        if (liveData.a() == null || defaultValue == null) {
            return false;
        }
        return liveData.a().equals(defaultValue);
    }
}
