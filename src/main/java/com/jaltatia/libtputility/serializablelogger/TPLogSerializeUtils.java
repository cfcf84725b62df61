/*
 * Holds the line separator and a global mutable enabled flag, false by default.
 */
package com.jaltatia.libtputility.serializablelogger;

public class TPLogSerializeUtils {
    private static final String lineSeparator = System.getProperty("line.separator");
    public static boolean enabled = false;
}
