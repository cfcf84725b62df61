/*
 * Date-time module descriptor with no fields of its own; clone copies only the version and name
 * from BaseModuleBeen.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dateTime;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class DateTimeModule extends BaseModuleBeen {
    @Override
    protected DateTimeModule clone() {
        DateTimeModule module = new DateTimeModule();
        module.setVersion(getVersion());
        module.setName(getName());
        return module;
    }
}
