/*
 * Holds the parameters of one audio elementary-stream sample: encode type, channel count, sample
 * rate, pts and a utc value, read and written through plain getters and setters.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common;

public class ESAudioParam {
    EnumTSAudioEncodeType audio_encode_type;
    /**
     * 声道数
     */
    int channels;
    /**
     * 采样率
     */
    int samples_rate;
    /**
     * 时间戳
     */
    long pts;

    long utc;

    /**
     * New instances describe mono audio at 8000 Hz with an invalid encode type and zero pts. utc
     * is not assigned here, so it stays at Java's default 0 until setUtc is called.
     */
    public ESAudioParam() {
        audio_encode_type = EnumTSAudioEncodeType.TS_AUDIO_ENCODE_TYPE_INVALID;
        channels          = 1;
        samples_rate      = 8000;
        pts               = 0;
    }

    public EnumTSAudioEncodeType getAudio_encode_type() {
        return audio_encode_type;
    }

    public int getChannels() {
        return channels;
    }

    public int getSamples_rate() {
        return samples_rate;
    }

    public long getPts() {
        return pts;
    }

    public void setAudio_encode_type(EnumTSAudioEncodeType audio_encode_type) {
        this.audio_encode_type = audio_encode_type;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSamples_rate(int samples_rate) {
        this.samples_rate = samples_rate;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }
}
