package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class UnbindDeviceReq {

    private String deviceId;
    private String cloudUserName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
