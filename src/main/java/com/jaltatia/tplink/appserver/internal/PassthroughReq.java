/*
 * Sends a device id, a token and a request body of any type.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class PassthroughReq {

    private String deviceId;
    private String token;
    /**
     * Declared as Object, so any value can be set, and getRequestData returns it as Object, which
     * callers must cast.
     */
    private Object requestData;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getRequestData() {
        return requestData;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }
}
