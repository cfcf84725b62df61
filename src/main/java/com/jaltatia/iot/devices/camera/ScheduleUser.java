/*
 * Pairs each schedule user (motion, audio, cry and all) with a short code and maps a code back to
 * its constant.
 */
package com.jaltatia.iot.devices.camera;

public enum ScheduleUser {

    MOTION("MD"),
    AUDIO("AD"),
    CRY("CD"),
    ALL("ALL");

    private String value;

    ScheduleUser(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The match ignores case, so "md" yields MOTION. A null or unknown code yields null.
     */
    public static ScheduleUser fromValue(String value) {
        for (ScheduleUser scheduleUser : ScheduleUser.values()) {
            if (scheduleUser.getValue().equalsIgnoreCase(value)) {
                return scheduleUser;
            }
        }

        return null;
    }
}
