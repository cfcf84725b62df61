/*
 * Holds the platform line separator and a UTF-8 Charset as shared constants.
 */
package com.jaltatia.common.utils;

import java.nio.charset.Charset;

public class Constants {
    public static final String LINE_SEPARATOR = System.lineSeparator();
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
