/*
 * Request holder with two strings, an app type and a device token, stored as given with no checks;
 * both read as null until set.
 */
package com.jaltatia.tplink.appserver.internal;

class GetSubscribeMsgTypeReq {
    private String appType;
    private String deviceToken;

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
}
