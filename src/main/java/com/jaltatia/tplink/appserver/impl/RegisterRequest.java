/*
 * Holds the inputs of a "register" call, four strings with plain setters and getters, and reports
 * the fixed name "register" from getMethod.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "register" method of the app server.
 */
public class RegisterRequest extends Request {

    private String email;
    private String password;
    private String nickname;
    /**
     * Like the other fields, starts null and is stored as given, with no check on its form.
     */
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
        // Returns a literal, so the name is the same for every instance and ignores the fields.
        return "register";
    }
}
