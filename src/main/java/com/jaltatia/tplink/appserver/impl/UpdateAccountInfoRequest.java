/*
 * Holds the inputs of an "updateAccountInfo" call, an email, a nickname and a server URL, with
 * plain setters and getters and the fixed name from getMethod.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "updateAccountInfo" method of the app server.
 */
public class UpdateAccountInfoRequest extends Request {

    private String email;
    /**
     * Starts null; no setter checks it, so a null or empty nickname is kept as passed.
     */
    private String nickname;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "updateAccountInfo";
    }
}
