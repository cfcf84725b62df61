package com.jaltatia.iot.devices.camera.linkie.modules.motionDetect;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class MotionDetectRegion {

    @Override
    public MotionDetectRegion clone() {
        return new MotionDetectRegion();
    }
}
