/*
 * Maps the three device modes to their string values and back.
 */
package com.jaltatia.mode.config;

public enum DeviceModeType {
    HOME_MODE("HomeMode"),
    AWAY_MODE("AwayMode"),
    SCHEDULE_MODE("ScheduleMode");

    private String value;

    DeviceModeType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear, case-sensitive match: "AwayMode" gives AWAY_MODE, while "awaymode" throws
     * IllegalArgumentException, and null throws it with the message "null".
     */
    public static DeviceModeType fromValue(String value) {
        for (DeviceModeType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }

}
