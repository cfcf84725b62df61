/*
 * Maps the status strings of an SD card format to enum constants. A static map built from values()
 * lets fromString look them up by exact, case-sensitive text.
 */
package com.jaltatia.decosmart.newipc.setting;

import java.util.HashMap;
import java.util.Map;

public enum  SDCardFormatStatus {
    SUCCESS("success"),
    WAITING("waiting"),
    FAILED("failed");

    private String value;

    private static Map<String, SDCardFormatStatus> valueMap = new HashMap<>();

    static {
        for (SDCardFormatStatus value : values()) {
            valueMap.put(value.getValue(), value);
        }
    }

    SDCardFormatStatus(String type) {
        this.value = type;
    }

    public String getValue() {
        return this.value;
    }

    public static SDCardFormatStatus fromString(String status) {
        // Null and unknown strings both give null; for example, "Success" has no entry.
        if (status != null) {
            return valueMap.get(status);
        }
        return null;
    }
}
