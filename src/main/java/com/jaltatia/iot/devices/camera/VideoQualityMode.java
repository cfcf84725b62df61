/*
 * Enum declaring no constants, so no value of it exists.
 */
package com.jaltatia.iot.devices.camera;

public enum VideoQualityMode {
}
