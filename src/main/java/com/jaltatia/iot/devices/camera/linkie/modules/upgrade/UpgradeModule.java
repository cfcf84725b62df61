/*
 * Upgrade module entry from "get_modules" with no fields of its own; clone copies only version and
 * name into a new UpgradeModule.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.upgrade;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class UpgradeModule extends BaseModuleBeen {

    @Override
    protected UpgradeModule clone() {
        UpgradeModule upgradeModule = new UpgradeModule();
        upgradeModule.setVersion(getVersion());
        upgradeModule.setName(getName());
        return upgradeModule;
    }
}
