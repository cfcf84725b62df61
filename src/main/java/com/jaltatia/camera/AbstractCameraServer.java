/*
 * Base for camera-server modules: it passes null to Base and reports "camera-server" as its
 * module.
 */
package com.jaltatia.camera;

import com.jaltatia.iot.Base;

public abstract class AbstractCameraServer extends Base implements CameraServer {
    @Override
    public String getModule() {
        return "camera-server";
    }

    protected AbstractCameraServer(){
        super(null);
    }
}
