/*
 * Request holder carrying three identifier strings; the setters store whatever they receive, null
 * included, with no validation.
 */
package com.jaltatia.tplink.appserver.internal;

class AddDeviceUserReq {
    /**
     * Owner and user accounts are separate fields, so the two strings may be equal, and nothing
     * here compares them.
     */
    private String ownerAccount;
    private String deviceId;
    private String userAccount;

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
