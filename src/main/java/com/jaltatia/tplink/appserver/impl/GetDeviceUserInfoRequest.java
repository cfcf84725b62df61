/*
 * Holds a device id and a server URL for a "getDeviceUserInfo" call; both stay null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getDeviceUserInfo" method of the app server.
 */
public class GetDeviceUserInfoRequest extends Request {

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
        // Fixed name, whatever the device id.
        return "getDeviceUserInfo";
    }
}
