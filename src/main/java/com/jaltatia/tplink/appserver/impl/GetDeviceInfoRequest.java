/*
 * Holds a device id and a server URL for a "getDeviceInfo" call; both are null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getDeviceInfo" method of the app server.
 */
public class GetDeviceInfoRequest extends Request {

    private String deviceId;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Constant, unaffected by the device id.
        return "getDeviceInfo";
    }
}
