package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification;

/**
 * State of a pan/tilt motor as the device reports it.
 */
public enum MotorStatus {
    MOVING("moving"),
    STOPPED("stopped");

    private final String value;

    MotorStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null for an unknown value.
     */
    public static MotorStatus fromValue(String value) {
        for (MotorStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
