/*
 * Uninstantiable class holding only a private static field set to -1.
 */
package com.jaltatia.widget.topsnackbar;

public class ScreenUtil {
    private static int unsetValue = -1;

    private ScreenUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

}
