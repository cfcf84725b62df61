/*
 * Request carrying a video quality mode for the camera. getMethod names the remote method
 * "setVideoQuality".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.VideoQualityMode;

public class SetVideoQualityRequest extends Request{

    private VideoQualityMode videoQualityMode;

    public VideoQualityMode getVideoQualityMode() {
        return videoQualityMode;
    }

    public void setVideoQualityMode(VideoQualityMode videoQualityMode) {
        this.videoQualityMode = videoQualityMode;
    }

    @Override
    public String getMethod() {
        return "setVideoQuality";
    }
}
