package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a "channel_motor_status" notification: one motor status value per channel.
 */
public class ChannelMotorStatus {
    @SerializedName("status")
    private List<String> status;

    public List<String> getStatus() {
        return status;
    }
}
