/*
 * Describes one combined audio-and-video stream: video and audio codecs, URL, "resolutions" and
 * "encrypt" lists, each read from the JSON key in its annotation. It is the audio-plus-video
 * counterpart of LiveStreamVideo and LiveStreamAudio.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamMixAudioVideo {
    @SerializedName("video_codec")
    private String videoCodec;
    @SerializedName("url")
    private String url;
    /**
     * Left as the raw strings from JSON; the code here never parses or checks them.
     */
    @SerializedName("resolutions")
    private List<String> resolutions;
    @SerializedName("audio_codec")
    private String audioCodec;
    @SerializedName("encrypt")
    private List<String> encrypts;

    @Override
    protected LiveStreamMixAudioVideo clone() {
        LiveStreamMixAudioVideo video = new LiveStreamMixAudioVideo();
        video.setVideoCodec(this.videoCodec);
        video.setAudioCodec(this.audioCodec);
        video.setUrl(this.url);
        if (this.resolutions != null) {
            video.setResolutions(new ArrayList<>(this.resolutions));
        }
        if (this.encrypts != null) {
            video.setEncrypts(new ArrayList<>(this.encrypts));
        }
        return video;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public List<String> getEncrypts() {
        return encrypts;
    }

    public void setEncrypts(List<String> encrypts) {
        this.encrypts = encrypts;
    }
}
