package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the talk request: the talk mode ("aec", "half_duplex").
 */
public class GetTalkParams {
    @SerializedName("mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
