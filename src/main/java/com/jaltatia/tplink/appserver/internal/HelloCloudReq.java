/*
 * Sends four Strings: app type, package name, tcspVer and terminalUUID. Each is stored as given,
 * with no checks.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class HelloCloudReq {

    private String appType;
    private String appPackageName;
    /**
     * Passed through unread by this class.
     */
    private String tcspVer;
    /**
     * A String, not java.util.UUID, so any text is accepted; LoginReq has a field of the same
     * name.
     */
    private String terminalUUID;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getTcspVer() {
        return tcspVer;
    }

    public void setTcspVer(String tcspVer) {
        this.tcspVer = tcspVer;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
