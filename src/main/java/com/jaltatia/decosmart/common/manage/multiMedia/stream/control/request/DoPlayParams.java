/*
 * Holds the parameters for a play command: a start time, an end time and a scale. All three are
 * kept as strings and written under snake_case keys.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoPlayParams {

    /**
     * Stored as plain text with no parsing or range check here, so the caller must supply whatever
     * format the receiver expects.
     */
    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    /**
     * Also a string, so a numeric scale must be formatted by the caller before it is set.
     */
    @SerializedName("scale")
    private String scale;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
