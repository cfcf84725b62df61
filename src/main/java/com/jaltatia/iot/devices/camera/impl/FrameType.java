/*
 * Enum with only one constant, FULL_FRAME, so no other frame kind exists.
 */
package com.jaltatia.iot.devices.camera.impl;

public enum FrameType {
    FULL_FRAME
}
