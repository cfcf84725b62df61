package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

/**
 * Content type of a stream part or frame. The MP2T values mark the video and audio frames split
 * out of an MPEG-TS stream.
 */
public enum MediaDataFormat {
    VIDEO_H264("video/h264"),
    VIDEO_JPEG("image/jpeg"),
    AUDIO_AAC("audio/aac"),
    AUDIO_WAV("audio/wav"),
    VIDEO_MP2T("video/mp2t"),
    AUDIO_MP2T("audio/mp2t");

    private String value;

    MediaDataFormat(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matching ignores case. Returns null when no constant matches, including when v is null.
     */
    public static MediaDataFormat fromValue(String v) {
        for (MediaDataFormat c : MediaDataFormat.values()) {
            if (c.value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        return null;
    }
}
