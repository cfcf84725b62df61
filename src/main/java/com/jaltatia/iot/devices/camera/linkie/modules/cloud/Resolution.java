/*
 * Lists the supported audio and video resolutions read from the "audio" and "video" keys. clone
 * gives each non-null list a new ArrayList with the same String elements, so a null list stays
 * null and an empty one becomes a new empty list.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Resolution {
    @SerializedName("audio")
    private List<String> audio;

    @SerializedName("video")
    private List<String> video;

    public List<String> getAudio() {
        return audio;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }


    @Override
    public Resolution clone() {
        Resolution result = new Resolution();

        if (audio != null) {
            result.setAudio(new ArrayList<>(getAudio()));
        }

        if (video != null) {
            result.setVideo(new ArrayList<>(getVideo()));
        }

        return result;
    }
}
