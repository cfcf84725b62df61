/*
 * Holds an app type, a device token and a server URL for a "getSubscribeMsgType" call. Each is a
 * plain string property with no checks, null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getSubscribeMsgType" method of the app server.
 */
public class GetSubscribeMsgTypeRequest extends Request {

    private String appType;
    private String deviceToken;
    private String appServerUrl;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Constant method name, independent of the token.
        return "getSubscribeMsgType";
    }
}
