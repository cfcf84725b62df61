package com.jaltatia.iot.devices.camera.linkie.modules.schedule;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class ScheduleCountLimit {

    @Override
    public ScheduleCountLimit clone() {
        return new ScheduleCountLimit();
    }
}
