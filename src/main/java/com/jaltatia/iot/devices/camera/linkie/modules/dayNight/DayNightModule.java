/*
 * Day/night module descriptor with no fields beyond BaseModuleBeen; clone copies just the version
 * and name into a new instance.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dayNight;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class DayNightModule extends BaseModuleBeen {
    @Override
    protected DayNightModule clone() {
        DayNightModule dayNightModule = new DayNightModule();
        dayNightModule.setVersion(getVersion());
        dayNightModule.setName(getName());
        return dayNightModule;
    }
}
