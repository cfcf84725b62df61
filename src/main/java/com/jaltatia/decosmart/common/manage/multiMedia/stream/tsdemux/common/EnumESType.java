package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

/**
 * Kind of an elementary stream carried in the transport stream.
 */
public enum EnumESType {
    TS_ES_TYPE_INVALID,
    TS_ES_TYPE_VIDEO,
    TS_ES_TYPE_AUDIO
}
