/*
 * Gson model mapping the "DayNight" JSON key onto dayNight, which may be null when that key is
 * absent.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import com.google.gson.annotations.SerializedName;

public class XParamsData {

    @SerializedName("DayNight")
    private Integer dayNight;

    public Integer getDayNight() {
        return dayNight;
    }

    public void setDayNight(Integer dayNight) {
        this.dayNight = dayNight;
    }
}
