package com.jaltatia.iot.devices.camera.linkie.modules.storage;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class StorageControl {

    @Override
    public StorageControl clone() {
        return new StorageControl();
    }
}
