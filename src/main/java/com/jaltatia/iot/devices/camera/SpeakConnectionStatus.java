/*
 * Enum with the single constant CONNECTED, the type GetConnectStatusResponse stores.
 */
package com.jaltatia.iot.devices.camera;

public enum SpeakConnectionStatus {
    CONNECTED
}
