/*
 * Sends the package name, platform and locale, like GetAppVersionsReq but without a current
 * version code.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetNewestAppVersionReq {

    private String appPackageName;
    private String platform;
    /**
     * An unset locale stays null; this class supplies no default.
     */
    private String locale;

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
}
