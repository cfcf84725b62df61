/*
 * Describes one video-only stream: codec, URL, "resolutions" and "encrypt" lists, each mapped from
 * the JSON key in its annotation.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamVideo {
    @SerializedName("video_codec")
    private String videoCodec;
    @SerializedName("url")
    private String url;
    @SerializedName("resolutions")
    private List<String> resolutions;
    @SerializedName("encrypt")
    private List<String> encrypts;


    @Override
    protected LiveStreamVideo clone() {
        LiveStreamVideo video = new LiveStreamVideo();
        video.setVideoCodec(this.videoCodec);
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

    public List<String> getEncrypts() {
        return encrypts;
    }

    public void setEncrypts(List<String> encrypts) {
        this.encrypts = encrypts;
    }
}
