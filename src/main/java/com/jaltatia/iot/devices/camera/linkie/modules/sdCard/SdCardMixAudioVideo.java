/*
 * One audio and video entry of the SD card module: a video codec, an audio codec and a URL, all
 * strings read from JSON.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.sdCard;

import com.google.gson.annotations.SerializedName;

public class SdCardMixAudioVideo {

    @SerializedName("video_codec")
    private String videoCodec;

    @SerializedName("audio_codec")
    private String audioCodec;

    @SerializedName("url")
    private String url;

    @Override
    public SdCardMixAudioVideo clone() {
        SdCardMixAudioVideo clone = new SdCardMixAudioVideo();
        clone.setAudioCodec(audioCodec);
        clone.setVideoCodec(videoCodec);
        clone.setUrl(url);
        return clone;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
