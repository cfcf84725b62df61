package com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk;

/**
 * Events of a two-way talk, by device id. The talk connection reports its status and failures,
 * the talk client the stream's start, the audio sent and errors; the screen listens for the
 * connection's outcome. A listener overrides the events it uses: by default a failed status or an
 * exception is a stream error, a started stream is a connected one, and a stream error is a failed
 * connection (code 2).
 */
public interface DoubleTalkStreamCallback {
    /**
     * result 1: the device's line is busy, 2: the connection failed.
     */
    default void onStatusChanged(String deviceId, int result) {
        onStreamError(deviceId);
    }

    default void onException(String deviceId, int type, Exception e) {
        onStreamError(deviceId);
    }

    default void onStreamStarted(String deviceId) {
        onStreamConnected(deviceId);
    }

    default void onStreamError(String deviceId) {
        onStreamError(deviceId, 2, null);
    }

    default void onStreamConnected(String deviceId) {
    }

    default void onStreamEvent(String deviceId, int code) {
    }

    default void onConnectFailed(String deviceId) {
    }

    default void onDataSent(String deviceId, int buffLevel) {
    }

    default void onDataSendFailed(String deviceId, int buffLevel, Exception e) {
    }

    default void onStreamError(String deviceId, int code, Exception e) {
    }
}
