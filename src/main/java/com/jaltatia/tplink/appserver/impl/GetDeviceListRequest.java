/*
 * Holds a protocol, a device type and a server URL for a "getDeviceList" call. These are free-form
 * strings with no validation, each null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getDeviceList" method of the app server.
 */
public class GetDeviceListRequest extends Request {

    private String protocol;
    private String deviceType;
    private String appServerUrl;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Returns the same literal for every instance.
        return "getDeviceList";
    }
}
