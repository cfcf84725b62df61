/*
 * Request carrying one of the three sound thresholds. getMethod names the remote method
 * "setSoundDetectThreshold".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.SoundThreshold;

public class SetSoundDetectThresholdRequest extends Request {

    SoundThreshold soundThreshold;

    public SoundThreshold getSoundThreshold() {
        return soundThreshold;
    }

    public void setSoundThreshold(SoundThreshold soundThreshold) {
        this.soundThreshold = soundThreshold;
    }

    @Override
    public String getMethod() {
        return "setSoundDetectThreshold";
    }

}
