/*
 * Only holds the platform line separator, read at class load.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.strategy;

/**
 * 轻量级日志
 */
public class TinyDiskLogStrategy {


    private static final String lineSeparator = System.getProperty("line.separator");

}
