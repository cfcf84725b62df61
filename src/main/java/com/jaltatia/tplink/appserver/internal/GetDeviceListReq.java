package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetDeviceListReq {

    private String protocol;
    private String deviceType;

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
}
