package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification;

/**
 * State of a stream as the device reports it in a "stream_status" notification.
 */
public enum StreamStatus {
    PLAYING("playing"),
    PAUSED("paused"),
    FINISHED("finished");

    private final String value;

    StreamStatus(String value) {
        this.value = value;
    }

    /**
     * Returns null for an unknown value.
     */
    public static StreamStatus fromValue(String value) {
        for (StreamStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
