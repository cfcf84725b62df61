package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the playback and download requests: the channels and the time range, in seconds.
 */
public class GetVodParams {
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public List<Integer> getChannels() {
        return channels;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
