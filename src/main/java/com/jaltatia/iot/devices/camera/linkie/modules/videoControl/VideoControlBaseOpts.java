package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class VideoControlBaseOpts {

    @Override
    public VideoControlBaseOpts clone() {
        return new VideoControlBaseOpts();
    }
}
