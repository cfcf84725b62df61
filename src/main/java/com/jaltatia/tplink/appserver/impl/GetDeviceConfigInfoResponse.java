/*
 * Holds the list of DeviceConfigInfo entries returned for "getDeviceConfigInfo", with no other
 * logic.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.devices.common.DeviceConfigInfo;
import java.util.List;

/**
 * Result of the "getDeviceConfigInfo" method of the app server.
 */
public class GetDeviceConfigInfoResponse extends Response {

    /**
     * Stored and returned by reference; null if the response never set it.
     */
    private List<DeviceConfigInfo> deviceConfigInfo;

    public List<DeviceConfigInfo> getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public void setDeviceConfigInfo(List<DeviceConfigInfo> deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }
}
