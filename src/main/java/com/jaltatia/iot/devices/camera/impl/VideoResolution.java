package com.jaltatia.iot.devices.camera.impl;

/**
 * Resolution of a video stream; the value is what a stream request names it by.
 */
public enum VideoResolution {
    PREVIEW_HD("HD"),
    PREVIEW_VGA("VGA"),
    RESOLUTION_1080P("1080P");

    private final String value;

    VideoResolution(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
