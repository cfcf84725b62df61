package com.jaltatia.iot.devices.common;

/**
 * The camera models the app knows. The value is the model name the app server and the device
 * report, and toString gives it back, so a stored name turns into the model through fromValue.
 */
public enum DeviceModel {
    CAMERA_C100("C100"),
    CAMERA_C200("C200"),
    CAMERA_OTHER("OTHER");

    private final String value;

    DeviceModel(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Null gives null; a name no model has gives CAMERA_OTHER. Case is ignored.
     */
    public static DeviceModel fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (DeviceModel model : values()) {
            if (model.value.equalsIgnoreCase(value)) {
                return model;
            }
        }
        return CAMERA_OTHER;
    }
}
