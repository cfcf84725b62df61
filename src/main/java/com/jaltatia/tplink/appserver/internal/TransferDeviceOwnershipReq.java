/*
 * Sends a device id with two account Strings, one for the old owner and one for the new owner.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class TransferDeviceOwnershipReq {

    private String deviceId;
    /**
     * Nothing here checks that the two accounts are set or that they differ; equal or null values
     * are passed through as given.
     */
    private String oldOwnerAccount;
    private String newOwnerAccount;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOldOwnerAccount() {
        return oldOwnerAccount;
    }

    public void setOldOwnerAccount(String oldOwnerAccount) {
        this.oldOwnerAccount = oldOwnerAccount;
    }

    public String getNewOwnerAccount() {
        return newOwnerAccount;
    }

    public void setNewOwnerAccount(String newOwnerAccount) {
        this.newOwnerAccount = newOwnerAccount;
    }
}
