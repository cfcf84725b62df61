/*
 * Holds the line separator and a privately built Builder whose defaults are tag Tiny with thread
 * info on.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.strategy;

/**
 * 格式化日志
 */
public class TinyDiskFormatStrategy {


    private static final String lineSeparator = System.getProperty("line.separator");

    public static final class Builder {
        String tag = "Tiny";
        boolean withThreadInfo = true;

        private Builder() {
        }
    }

}
