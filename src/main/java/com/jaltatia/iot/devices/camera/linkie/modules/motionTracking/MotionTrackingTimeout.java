package com.jaltatia.iot.devices.camera.linkie.modules.motionTracking;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class MotionTrackingTimeout {

    @Override
    public MotionTrackingTimeout clone() {
        return new MotionTrackingTimeout();
    }
}
