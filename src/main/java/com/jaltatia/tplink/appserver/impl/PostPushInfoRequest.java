/*
 * Holds the inputs of a "postPushInfo" call in seven fields, six strings and one Integer, each
 * with a plain setter and getter. getMethod returns the fixed name "postPushInfo". The setters
 * store values as given, so nothing here checks that the fields agree with one another.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "postPushInfo" method of the app server.
 */
public class PostPushInfoRequest extends Request {

    private String mobileType;
    /**
     * Boxed Integer, so it reads null until set; unboxing it to int before a null check throws
     * NullPointerException.
     */
    private Integer versionCode;
    private String appPackageName;
    private String deviceToken;
    private String appType;
    /**
     * A plain string, not a java.util.Locale, so no parsing or validation of its form happens
     * here.
     */
    private String locale;
    private String appServerUrl;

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

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "postPushInfo";
    }
}
