package com.jaltatia.common.utils;

public class TextUtils {

    /**
     * True for null and for a string of length zero.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
