package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

/**
 * Coding type of a video frame, read from its H.264 NAL units.
 */
public enum EnumESFrameType {
    TS_ES_FRAME_TYPE_INVALID,
    TS_ES_FRAME_TYPE_I,
    TS_ES_FRAME_TYPE_P
}
