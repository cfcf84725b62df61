package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class LiveStreamOpts {

    @Override
    public LiveStreamOpts clone() {
        return new LiveStreamOpts();
    }
}
