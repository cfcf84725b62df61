/*
 * Base for camera-storage modules: it passes null to Base and reports "camera-storage" as its
 * module.
 */
package com.jaltatia.camera;

import com.jaltatia.iot.Base;

public abstract class AbstractCameraStorage extends Base implements CameraStorage {
    @Override
    public String getModule() {
        return "camera-storage";
    }

    protected AbstractCameraStorage(){
        super(null);
    }
}
