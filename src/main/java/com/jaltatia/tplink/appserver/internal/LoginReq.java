/*
 * Sends an account name and password together with the app type, terminalUUID, platform and app
 * version, plus a flag for whether a refresh token is wanted. Every field except that flag is a
 * String, and none is checked.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class LoginReq {

    private String cloudUserName;
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
    private String platform;
    /**
     * appVersion is a String here, whereas GetAppVersionsReq sends an Integer versionCode; this
     * code never converts one into the other.
     */
    private String appVersion;
    /**
     * Boolean, so it can be true, false, or null when never set. getRefreshTokenNeeded returns it
     * boxed, so an if on a null value throws NullPointerException. LoginRes has a matching
     * refreshToken field.
     */
    private Boolean refreshTokenNeeded;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getCloudPassword() {
        return cloudPassword;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Boolean getRefreshTokenNeeded() {
        return refreshTokenNeeded;
    }

    public void setRefreshTokenNeeded(Boolean refreshTokenNeeded) {
        this.refreshTokenNeeded = refreshTokenNeeded;
    }
}
