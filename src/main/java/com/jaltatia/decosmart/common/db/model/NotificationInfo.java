package com.jaltatia.decosmart.common.db.model;

/**
 * Row of NOTIFICATION_INFO: the ids of the devices whose push notifications an account subscribed to, joined with ':'.
 */
public class NotificationInfo {

    private String account;
    private String deviceIds;

    public NotificationInfo(String account, String deviceIds) {
        this.account = account;
        this.deviceIds = deviceIds;
    }

    public NotificationInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }
}
