/*
 * Video module entry from "get_modules" with no fields of its own; clone copies only version and
 * name into a new VideoControlModule.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class VideoControlModule extends BaseModuleBeen {

    @Override
    protected VideoControlModule clone() {
        VideoControlModule module = new VideoControlModule();
        module.setVersion(getVersion());
        module.setName(getName());
        return module;
    }
}
