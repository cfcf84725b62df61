/*
 * Sends the app package name, its current version code, the platform and the locale, each stored
 * as given.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetAppVersionsReq {

    private String appPackageName;
    /**
     * Integer, unlike the String fields, so Gson writes it as a JSON number; it stays null if
     * never set.
     */
    private Integer versionCode;
    /**
     * platform and locale are free Strings, and no allowed set is enforced here.
     */
    private String platform;
    private String locale;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
