/*
 * Maps the string codes "1" and "2" to start-frame and end-frame markers.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.vod;

public enum DataType {
    START_FRAME("1"), END_FRAME("2");
    private final String value;

    DataType(String value) {
        this.value = value;
    }

    /**
     * Linear search over the constants; an unknown code, or null, throws IllegalArgumentException
     * carrying that value.
     */
    public static DataType fromValue(String value) {
        for (DataType dataType : DataType.values()) {
            if (dataType.value.equals(value)) {
                return dataType;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
