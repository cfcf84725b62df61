/*
 * Plain row object for APP_INFO; AppInfoDao fills it through the constructors and setters and
 * writes it through the getters.
 */
package com.jaltatia.decosmart.common.db.model;

/**
 * Row of APP_INFO: the default avatar name kept for a cloud account.
 */
public class AppInfo {

    /**
     * Primary key; while it is null, AppInfoDao reports the entity as having no key.
     */
    private String account;
    private String defaultAvatarName;

    /**
     * AppInfoDao.readEntity builds rows with this constructor: column 0, then column 1.
     */
    public AppInfo(String account, String defaultAvatarName) {
        this.account = account;
        this.defaultAvatarName = defaultAvatarName;
    }

    public AppInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDefaultAvatarName() {
        return defaultAvatarName;
    }

    public void setDefaultAvatarName(String defaultAvatarName) {
        this.defaultAvatarName = defaultAvatarName;
    }
}
