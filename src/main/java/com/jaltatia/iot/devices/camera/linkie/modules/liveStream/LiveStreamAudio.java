/*
 * Describes one audio-only stream the camera offers: its codec, URL and "encrypt" entries, each
 * filled from the JSON key in its annotation.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamAudio {
    @SerializedName("audio_codec")
    private String audioCodec;
    @SerializedName("url")
    private String url;
    /**
     * Null when the JSON has no "encrypt" key; the getter hands out this same list, not a copy.
     */
    @SerializedName("encrypt")
    private List<String> encrypts;

    @Override
    protected LiveStreamAudio clone() {
        LiveStreamAudio audio = new LiveStreamAudio();
        audio.setAudioCodec(this.audioCodec);
        audio.setUrl(this.url);
        if (this.encrypts != null) {
            audio.setEncrypts(new ArrayList<>(this.encrypts));
        }
        return audio;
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
