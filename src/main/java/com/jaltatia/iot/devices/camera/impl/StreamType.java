/*
 * Enum of three stream kinds: VIDEO, AUDIO and MIXED, the last covering both.
 */
package com.jaltatia.iot.devices.camera.impl;

public enum StreamType {
    VIDEO, AUDIO, MIXED
}
