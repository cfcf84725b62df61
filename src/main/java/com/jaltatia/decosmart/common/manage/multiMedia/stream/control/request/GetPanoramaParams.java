/*
 * Holds the channel list for a panorama request, which Gson writes as "channels".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPanoramaParams {

    /**
     * Empty by default, so an untouched object serializes as "channels":[]; the setter swaps the
     * reference.
     */
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    public List<Integer> getChannels() {
        return channels;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }
}
