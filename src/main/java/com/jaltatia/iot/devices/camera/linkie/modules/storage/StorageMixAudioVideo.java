/*
 * Describes one combined audio-and-video endpoint of the storage module: a video codec, an audio
 * codec, a URL and encrypt strings, which Gson reads from "video_codec", "audio_codec", "url" and
 * "encrypt". StorageModule.clone copies each entry of its "audio_video" list through clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.storage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StorageMixAudioVideo {
    @SerializedName("video_codec")
    private String videoCodec;
    @SerializedName("audio_codec")
    private String audioCodec;
    @SerializedName("url")
    private String url;
    @SerializedName("encrypt")
    private List<String> encrypts;

    @Override
    public StorageMixAudioVideo clone() {
        StorageMixAudioVideo audioVideo = new StorageMixAudioVideo();
        audioVideo.setAudioCodec(audioCodec);
        audioVideo.setVideoCodec(videoCodec);
        audioVideo.setUrl(url);
        if (null != encrypts) {
            audioVideo.setEncrypts(new ArrayList<>(encrypts));
        }
        return audioVideo;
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

    public List<String> getEncrypts() {
        return encrypts;
    }

    public void setEncrypts(List<String> encrypts) {
        this.encrypts = encrypts;
    }
}
