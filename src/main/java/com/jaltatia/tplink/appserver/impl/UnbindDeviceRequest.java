/*
 * Holds the inputs of an "unbindDevice" call, a device id, an email and a server URL. Each is
 * stored as given by its setter and returned unchanged by its getter, and getMethod returns that
 * fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "unbindDevice" method of the app server.
 */
public class UnbindDeviceRequest extends Request {

    private String deviceId;
    private String email;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "unbindDevice";
    }
}
