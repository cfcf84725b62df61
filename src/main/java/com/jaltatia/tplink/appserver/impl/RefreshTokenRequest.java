/*
 * Holds the inputs of a "refreshToken" call in four string fields with plain accessors, and
 * reports that fixed name from getMethod.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "refreshToken" method of the app server.
 */
public class RefreshTokenRequest extends Request {

    /**
     * Set from whatever string the caller passes. The bean keeps no link to a LoginResponse, so
     * copying a refresh token in from one is the caller's job.
     */
    private String refreshToken;
    private String appType;
    private String terminalId;
    private String appServerUrl;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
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

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "refreshToken";
    }
}
