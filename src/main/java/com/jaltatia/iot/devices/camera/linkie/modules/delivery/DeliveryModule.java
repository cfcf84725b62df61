/*
 * Delivery module descriptor with no fields beyond BaseModuleBeen; clone copies only the version
 * and name into a new instance.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.delivery;

import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class DeliveryModule extends BaseModuleBeen {
    @Override
    protected DeliveryModule clone() {
        DeliveryModule deliveryModule = new DeliveryModule();
        deliveryModule.setVersion(getVersion());
        deliveryModule.setName(getName());
        return deliveryModule;
    }
}
