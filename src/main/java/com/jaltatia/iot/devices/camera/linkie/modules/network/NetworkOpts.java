package com.jaltatia.iot.devices.camera.linkie.modules.network;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class NetworkOpts {

    @Override
    public NetworkOpts clone() {
        return new NetworkOpts();
    }
}
