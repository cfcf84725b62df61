package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

/**
 * Video codec, from the stream_type of the PMT entry (0x1B H.264).
 */
public enum EnumTSVideoEncodeType {
    TS_VIDEO_ENCODE_TYPE_INVALID,
    TS_VIDEO_ENCODE_TYPE_H264
}
