package com.jaltatia.iot.devices.camera;

/**
 * Day/night mode of a camera. The key is the number a local request sends, the value the name a
 * cloud request sends.
 */
public enum DayNightMode {
    ;

    private final int key;
    private final String value;

    DayNightMode(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
