/*
 * Holds the inputs of a "setAlias" call, a device id, an alias and a server URL, each stored as
 * given by a plain setter.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "setAlias" method of the app server.
 */
public class SetAliasRequest extends Request {

    private String deviceId;
    /**
     * No trimming or length limit is applied, so an empty or null alias is kept exactly as passed.
     */
    private String alias;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "setAlias";
    }
}
