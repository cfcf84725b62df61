/*
 * Maps each cloud push message type to the string carried in a message's msgType field.
 */
package com.jaltatia.decosmart.fcm;

public enum CloudMessageType {
    MOTION("Motion"),
    AUDIO("Audio"),
    CRYING("Crying"),
    NEW_FIRMWARE("tapoNewFirmware");
    private String value;

    CloudMessageType(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }
}
