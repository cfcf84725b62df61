/*
 * Pairs an elementary-stream type with one video and one audio parameter object, each reachable
 * through a getter and replaceable through a setter.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

public class ESParam {
    private EnumESType    es_type;
    private ESVideoParam    video_param;
    private ESAudioParam    audio_param;

    /**
     * Both parameter objects are created here, so the getters return non-null values unless a
     * setter is given null; es_type starts as invalid until setEs_type is called.
     */
    public ESParam() {
        es_type     = EnumESType.TS_ES_TYPE_INVALID;
        video_param = new ESVideoParam();
        audio_param = new ESAudioParam();
    }

    public EnumESType getEs_type() {
        return es_type;
    }

    public ESVideoParam getVideo_param() {
        return video_param;
    }

    public ESAudioParam getAudio_param() {
        return audio_param;
    }

    public void setEs_type(EnumESType es_type) {
        this.es_type = es_type;
    }

    public void setVideo_param(ESVideoParam video_param) {
        this.video_param = video_param;
    }

    public void setAudio_param(ESAudioParam audio_param) {
        this.audio_param = audio_param;
    }
}
