/*
 * Request carrying a Boolean rotation state. getMethod names the remote method
 * "setVideoRotationState".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class SetVideoRotationStateRequest extends Request {

    private Boolean rotationState;

    public Boolean getRotationState() {
        return rotationState;
    }

    public void setRotationState(Boolean rotationState) {
        this.rotationState = rotationState;
    }

    @Override
    public String getMethod() {
        return "setVideoRotationState";
    }
}
