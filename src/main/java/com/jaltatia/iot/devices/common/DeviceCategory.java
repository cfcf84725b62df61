/*
 * Device categories; DEVICE_CAMERA is the only constant declared here.
 */
package com.jaltatia.iot.devices.common;

public enum DeviceCategory {
    DEVICE_CAMERA
}
