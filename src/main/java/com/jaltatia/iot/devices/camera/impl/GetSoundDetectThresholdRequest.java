/*
 * Request subclass with no fields; getMethod names the operation getSoundDetectThreshold.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class GetSoundDetectThresholdRequest extends Request {

    @Override
    public String getMethod() {
        return "getSoundDetectThreshold";
    }
}
