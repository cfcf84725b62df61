/*
 * Holds one app version record from the app server: update type, version code and name, change
 * log, download URL and size. Every field is boxed, so a key missing from the reply leaves null
 * rather than zero.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class $AppVersionInfo {

    /**
     * Unboxing any of these Integer fields while null throws NullPointerException, so check for
     * null before arithmetic or comparison.
     */
    private Integer appUpdateType;
    private Integer versionCode;
    private String versionName;
    private String versionLog;
    private String appUrl;
    /**
     * Long rather than Integer, so a size above 2147483647 still fits; like the other fields it
     * may be null.
     */
    private Long size;

    public Integer getAppUpdateType() {
        return appUpdateType;
    }

    public void setAppUpdateType(Integer appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
