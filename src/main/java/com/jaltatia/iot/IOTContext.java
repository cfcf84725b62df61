package com.jaltatia.iot;

import com.jaltatia.iot.devices.DeviceContext;

/**
 * The caller's user and device, carried by every request.
 */
public interface IOTContext {

    UserContext getUserContext();

    DeviceContext getDeviceContext();
}
