package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.context.DeviceContextImpl;

/**
 * Result of the "getDeviceInfo" method of the app server.
 */
public class GetDeviceInfoResponse extends Response {

    private DeviceContextImpl device;

    public DeviceContextImpl getDevice() {
        return device;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }
}
