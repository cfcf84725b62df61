package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification;

/**
 * Notifications of a device's control channel, by kind. The first argument is the device mac.
 */
public interface StreamNotificationCallback {
    void onStreamStatus(String mac, StreamStatus status);

    void onMotorStatus(String mac, MotorStatus status);

    void onStringResult(String mac, String result);

    void onBooleanResult(String mac, boolean result);
}
