/*
 * Sends the phone's type, the app's version code and package name, a deviceToken, the app type and
 * a locale. Five of the fields are Strings and versionCode is an Integer; none is checked or given
 * a default here.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class PostPushInfoReq {

    /**
     * mobileType is a free String, and no allowed set is enforced in this class.
     */
    private String mobileType;
    /**
     * Integer, so it is null when never set, and unboxing that null to int throws
     * NullPointerException.
     */
    private Integer versionCode;
    private String appPackageName;
    private String deviceToken;
    private String appType;
    private String locale;

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
