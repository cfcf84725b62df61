/*
 * Holds no data, so clone just returns a new empty instance.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

public class CloudOpts {
    @Override
    protected CloudOpts clone() {
        return new CloudOpts();
    }
}
