/*
 * Lists four schedule edit operations, each paired with a lowercase string, and maps a string back
 * to its constant.
 */
package com.jaltatia.iot.devices.camera;

public enum ScheduleOperation {

    INSERT("insert"),
    MODIFY("modify"),
    REMOVE("remove"),
    REPLACE("replace");

    private String value;

    ScheduleOperation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are shared, so changing the value here changes it for every user and for
     * later fromValue lookups.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The match ignores case, so "INSERT" and "Insert" both give INSERT. A null or unknown value
     * returns null instead of throwing.
     */
    public static ScheduleOperation fromValue(String value) {
        for (ScheduleOperation scheduleOperation : ScheduleOperation.values()) {
            if (scheduleOperation.getValue().equalsIgnoreCase(value)) {
                return scheduleOperation;
            }
        }

        return null;
    }
}
