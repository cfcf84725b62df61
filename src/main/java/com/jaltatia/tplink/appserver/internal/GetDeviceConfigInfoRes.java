package com.jaltatia.tplink.appserver.internal;

import com.jaltatia.iot.devices.common.DeviceConfigInfo;
import java.util.List;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class GetDeviceConfigInfoRes {

    private List<DeviceConfigInfo> deviceConfigInfo;

    public List<DeviceConfigInfo> getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public void setDeviceConfigInfo(List<DeviceConfigInfo> deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }
}
