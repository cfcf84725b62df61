package com.jaltatia.decosmart.common.db.model;

/**
 * Row of USER_MODE_INFO, keyed by the cloud account.
 */
public class UserModeInfo {

    private String account;

    public UserModeInfo(String account) {
        this.account = account;
    }

    public UserModeInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
