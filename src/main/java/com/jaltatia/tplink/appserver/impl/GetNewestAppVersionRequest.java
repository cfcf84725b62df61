/*
 * Holds the package name, platform, locale and server URL for a "getNewestAppVersion" call. These
 * are plain string properties with no validation, each null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getNewestAppVersion" method of the app server.
 */
public class GetNewestAppVersionRequest extends Request {

    private String appPackageName;
    private String platform;
    private String locale;
    private String appServerUrl;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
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

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Fixed name. Unlike GetAppVersionsRequest, this request carries no version code, only the
        // package, platform and locale values.
        return "getNewestAppVersion";
    }
}
