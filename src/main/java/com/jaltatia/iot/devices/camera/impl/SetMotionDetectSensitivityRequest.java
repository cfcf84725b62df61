/*
 * Request carrying a motion detection sensitivity. getMethod names the remote method
 * "setMotionDetectSensitivity".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.Sensitivity;

public class SetMotionDetectSensitivityRequest extends Request {

    private Sensitivity sensitivity;

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String getMethod() {
        return "setMotionDetectSensitivity";
    }
}
