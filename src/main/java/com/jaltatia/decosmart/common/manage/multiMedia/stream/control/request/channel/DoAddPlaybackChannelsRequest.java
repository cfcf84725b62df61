/*
 * Builds a "do" command that adds playback channels. It places the channel numbers directly under
 * "playback_add_channels" as a bare array, not wrapped in a parameter object.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;

import java.util.ArrayList;
import java.util.List;

public class DoAddPlaybackChannelsRequest extends Request {

    /**
     * Starts empty, so an untouched request sends "playback_add_channels":[]; the getter returns
     * the live list, so callers can add to it directly.
     */
    @SerializedName("playback_add_channels")
    private List<Integer> playbackAddChannels = new ArrayList<>();

    public DoAddPlaybackChannelsRequest() {
        super("do");
    }

    public List<Integer> getPlaybackAddChannels() {
        return playbackAddChannels;
    }

    public void setPlaybackAddChannels(List<Integer> playbackAddChannels) {
        this.playbackAddChannels = playbackAddChannels;
    }
}
