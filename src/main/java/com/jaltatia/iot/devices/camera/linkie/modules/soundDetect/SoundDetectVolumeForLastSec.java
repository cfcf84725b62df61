package com.jaltatia.iot.devices.camera.linkie.modules.soundDetect;

/**
 * An option entry of the camera's module list; its presence tells that the device offers it.
 */
public class SoundDetectVolumeForLastSec {

    @Override
    public SoundDetectVolumeForLastSec clone() {
        return new SoundDetectVolumeForLastSec();
    }
}
