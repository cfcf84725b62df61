/*
 * Request holder naming an owner account, a user account and a device id, all strings with no
 * validation on set.
 */
package com.jaltatia.tplink.appserver.internal;

class RemoveDeviceUserReq {
    /**
     * These are the same three fields as AddDeviceUserReq, but in a separate class, so edits to
     * one do not carry over.
     */
    private String ownerAccount;
    private String userAccount;
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
