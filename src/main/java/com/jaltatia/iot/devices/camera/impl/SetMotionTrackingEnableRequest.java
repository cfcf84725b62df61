/*
 * Request carrying a motion tracking switch. getMethod names the remote method
 * "setMotionTrackingEnable".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class SetMotionTrackingEnableRequest extends Request {
    /**
     * Package-private and boxed, so null is possible.
     */
    Boolean isEnable;

    public Boolean getEnable() {
        return isEnable;
    }

    public void setEnable(Boolean enable) {
        isEnable = enable;
    }

    @Override
    public String getMethod() {
        return "setMotionTrackingEnable";
    }
}
