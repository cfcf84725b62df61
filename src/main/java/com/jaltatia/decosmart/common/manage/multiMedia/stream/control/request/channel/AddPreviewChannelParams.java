/*
 * Holds the payload for adding preview channels: a list of channel numbers and a list of
 * resolution strings. Gson writes them as "channels" and "resolutions".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddPreviewChannelParams {

    /**
     * Both lists start empty, so a fresh object serializes as two empty arrays rather than missing
     * keys.
     */
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    /**
     * Independent of the channel list; nothing here checks that the two lists have the same
     * length.
     */
    @SerializedName("resolutions")
    private List<String> resolutions = new ArrayList<>();

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }
}
