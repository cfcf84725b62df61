package com.jaltatia.decosmart.newipc.setting;

/**
 * The camera's local account name; "---" stands for no account set.
 */
public class AccountInfoCache {
    private String username;

    public AccountInfoCache(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
