package com.jaltatia.decosmart.common.utils;

import android.arch.lifecycle.MutableLiveData;

public class LiveDataUtils {

    /**
     * Only a non-null true result from getValue() counts as true.
     */
    public static boolean isTrue(MutableLiveData<Boolean> boolData) {
        return boolData.getValue() != null && boolData.getValue();
    }

    /**
     * Exact negation of isTrue, so null also counts as not true.
     */
    public static boolean isNotTrue(MutableLiveData<Boolean> boolData) {
        return !(boolData.getValue() != null && boolData.getValue());
    }

    public static <T> T getValueOrDefault(MutableLiveData<T> liveData, T defaultValue) {
        return liveData.getValue() == null ? defaultValue : liveData.getValue();
    }

    /**
     * Two nulls compare equal, and a single null compares unequal. Otherwise equals is called on
     * the result of getValue().
     */
    public static <T> boolean isValueEqual(MutableLiveData<T> liveData, T expected) {
        if (liveData.getValue() == null && expected == null) {
            return true;
        }
        if (liveData.getValue() == null || expected == null) {
            return false;
        }
        return liveData.getValue().equals(expected);
    }
}
