package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the preview, change_resolutions and change_audio requests: the channels and, per
 * channel, the resolution or audio wanted.
 */
public class GetPreviewParams {
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();
    @SerializedName("resolutions")
    private List<String> resolutions;
    @SerializedName("audio")
    private List<String> audio;

    public List<Integer> getChannels() {
        return channels;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }
}
