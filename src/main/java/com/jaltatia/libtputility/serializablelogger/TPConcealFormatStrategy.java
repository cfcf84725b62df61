/*
 * Keeps the platform line separator and a privately constructed Builder whose tag defaults to
 * PRETTY_LOGGER.
 */
package com.jaltatia.libtputility.serializablelogger;

public class TPConcealFormatStrategy {
    private static final String lineSeparator = System.getProperty("line.separator");

    public static final class Builder {
        String tag = "PRETTY_LOGGER";

        private Builder() {
        }
    }

}
