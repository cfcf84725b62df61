package com.jaltatia.iot.devices.camera.impl;

/** What a recorded zone of the timeline holds; RulerView draws each kind in its own colour. */
public enum ZoneType {
    RECORD,
    AUDIO_DETECT,
    MOTION_DETECT,
    BABY_CRY_DETECT
}
