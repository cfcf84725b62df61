/*
 * Request carrying a motion detect region. getMethod names the remote method
 * "setMotionDetectArea".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class SetMotionDetectAreaRequest extends Request {

    /**
     * A boxed Integer array, so individual entries may be null.
     */
    private Integer[] regionArray;

    public Integer[] getRegionArray() {
        return regionArray;
    }

    public void setRegionArray(Integer[] regionArray) {
        this.regionArray = regionArray;
    }

    @Override
    public String getMethod() {
        return "setMotionDetectArea";
    }
}
