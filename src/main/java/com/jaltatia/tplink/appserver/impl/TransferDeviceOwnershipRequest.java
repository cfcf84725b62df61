/*
 * Holds the inputs of a "transferDeviceOwnership" call: a device id, the old and new owner emails
 * and a server URL. Each has a plain setter and getter, and getMethod returns that fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "transferDeviceOwnership" method of the app server.
 */
public class TransferDeviceOwnershipRequest extends Request {

    private String deviceId;
    /**
     * The two owner emails are independent fields never compared here, so equal or null values are
     * stored without complaint.
     */
    private String oldOwnerEmail;
    private String newOwnerEmail;
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOldOwnerEmail() {
        return oldOwnerEmail;
    }

    public void setOldOwnerEmail(String oldOwnerEmail) {
        this.oldOwnerEmail = oldOwnerEmail;
    }

    public String getNewOwnerEmail() {
        return newOwnerEmail;
    }

    public void setNewOwnerEmail(String newOwnerEmail) {
        this.newOwnerEmail = newOwnerEmail;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "transferDeviceOwnership";
    }
}
