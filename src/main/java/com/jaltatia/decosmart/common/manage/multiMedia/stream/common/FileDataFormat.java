/*
 * Each constant holds a MIME type string; fromValue finds a constant by case-insensitive match and
 * returns null for no match or a null argument.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

public enum FileDataFormat {
    FILE_DATA("application/octet-stream");

    private String value;

    FileDataFormat(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    public static FileDataFormat fromValue(String v) {
        for (FileDataFormat c : FileDataFormat.values()) {
            if (c.value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        return null;
    }
}
