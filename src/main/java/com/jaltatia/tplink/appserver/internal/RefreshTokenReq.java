/*
 * Request holder with a refresh token, an app type and a terminal UUID, all plain strings stored
 * as given.
 */
package com.jaltatia.tplink.appserver.internal;

class RefreshTokenReq {
    private String refreshToken;
    private String appType;
    /**
     * terminalUUID is a String, not java.util.UUID, so no format is checked when it is set.
     */
    private String terminalUUID;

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

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
