/*
 * Holds the platform line separator and an empty nested Builder.
 */
package com.jaltatia.libtputility.serializablelogger;

public class TPCsvFormatStrategy {
    private static final String lineSeparator = System.getProperty("line.separator");


    public static final class Builder {
    }

}
