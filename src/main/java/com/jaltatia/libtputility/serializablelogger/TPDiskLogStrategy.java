/*
 * Only holds the platform line separator, read at class load.
 */
package com.jaltatia.libtputility.serializablelogger;

public class TPDiskLogStrategy {
    private static final String lineSeparator = System.getProperty("line.separator");
}
