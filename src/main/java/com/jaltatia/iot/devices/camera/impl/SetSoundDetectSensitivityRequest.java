/*
 * Request carrying a sound detection sensitivity. getMethod names the remote method
 * "setSoundDetectSensitivity".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.Sensitivity;

public class SetSoundDetectSensitivityRequest extends Request {
    private Sensitivity sensitivity;

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String getMethod() {
        return "setSoundDetectSensitivity";
    }
}
