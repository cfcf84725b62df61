package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

/**
 * Audio codec, from the stream_type of the PMT entry (0x90 G.711 A-law).
 */
public enum EnumTSAudioEncodeType {
    TS_AUDIO_ENCODE_TYPE_INVALID,
    TS_AUDIO_ENCODE_TYPE_G711A
}
