/*
 * Holds the payload for a mute command: a list of channel numbers and a list of audio values,
 * which Gson writes as the "channels" and "audio" arrays.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DoMuteParams {

    /**
     * Starts as an empty list, so a fresh object serializes as "channels":[] instead of leaving
     * the key out.
     */
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    @SerializedName("audio")
    private List<String> audio = new ArrayList<>();

    public List<Integer> getChannels() {
        return channels;
    }

    /**
     * Replaces the list reference rather than copying its contents; passing null drops the key
     * under Gson's default settings.
     */
    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public List<String> getAudio() {
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }
}
