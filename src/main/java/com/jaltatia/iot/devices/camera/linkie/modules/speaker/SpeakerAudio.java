/*
 * Describes one audio endpoint of the speaker module: a codec, a URL and a list of encrypt
 * strings, which Gson reads from "audio_codec", "url" and "encrypt". SpeakerModule.clone copies
 * each entry through clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.speaker;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpeakerAudio {
    @SerializedName("audio_codec")
    private String audioCodec;
    @SerializedName("url")
    private String url;
    @SerializedName("encrypt")
    private List<String> encrypts;

    @Override
    protected SpeakerAudio clone() {
        SpeakerAudio audio = new SpeakerAudio();
        audio.setAudioCodec(audioCodec);
        audio.setUrl(url);
        if (null != encrypts) {
            audio.setEncrypts(new ArrayList<>(encrypts));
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
