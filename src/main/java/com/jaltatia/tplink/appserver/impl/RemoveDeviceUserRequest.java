/*
 * Holds the inputs of a "removeDeviceUser" call: a device id, two emails and a server URL. Each
 * has a plain setter and getter, and getMethod returns the fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "removeDeviceUser" method of the app server.
 */
public class RemoveDeviceUserRequest extends Request {

    private String deviceId;
    /**
     * ownerEmail and userEmail are separate fields that are never compared, so passing the same
     * address to both is stored without complaint.
     */
    private String ownerEmail;
    private String userEmail;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "removeDeviceUser";
    }
}
