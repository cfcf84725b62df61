/*
 * Response that wraps the camera modules and options returned for a device.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;

public class GetModuleAndOptsResponse extends Response {

    /**
     * Gson reads this field from either a "content" or a "responseData" key, and always writes it
     * under "content".
     */
    @SerializedName(value = "content", alternate = {"responseData"})
    private CameraModules cameraModules;

    public CameraModules getCameraModules() {
        return cameraModules;
    }

    public void setCameraModules(CameraModules cameraModules) {
        this.cameraModules = cameraModules;
    }
}
