/*
 * Holds the inputs of a "login" call in eight fields, seven strings and one Boolean, with a plain
 * setter and getter each. getMethod returns the fixed name "login" no matter what the fields hold.
 * Nothing ties the fields together, so callers may set them in any order and any left unset stay
 * null.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "login" method of the app server.
 */
public class LoginRequest extends Request {

    private String email;
    private String password;
    private String appType;
    private String terminalId;
    private String platform;
    private String appVersion;
    /**
     * A Boolean rather than boolean, so it has three states: true, false, and null when
     * setRefreshTokenNeeded is never called or is passed null. Code that unboxes it must handle
     * null first.
     */
    private Boolean refreshTokenNeeded;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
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

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "login";
    }
}
