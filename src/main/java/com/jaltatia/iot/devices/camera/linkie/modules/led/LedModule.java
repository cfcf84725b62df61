/*
 * An LED module has no fields of its own, so its copy carries over only the inherited version and
 * name.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.led;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class LedModule extends BaseModuleBeen {

    @Override
    protected LedModule clone() {
        LedModule ledModule = new LedModule();
        ledModule.setVersion(getVersion());
        ledModule.setName(getName());
        return ledModule;
    }
}
