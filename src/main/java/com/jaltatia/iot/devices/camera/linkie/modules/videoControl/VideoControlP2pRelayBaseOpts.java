package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class VideoControlP2pRelayBaseOpts {

    @Override
    public VideoControlP2pRelayBaseOpts clone() {
        return new VideoControlP2pRelayBaseOpts();
    }
}
