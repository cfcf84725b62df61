/*
 * Holds the inputs of a "resetPasswordWithVerifyCode" call in four string fields with plain
 * accessors, and reports that fixed name from getMethod.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "resetPasswordWithVerifyCode" method of the app server.
 */
public class ResetPasswordWithVerifyCodeRequest extends Request {

    private String email;
    private String password;
    /**
     * Kept as a String, so leading zeros survive. Like the other fields it starts null and is
     * stored as given, with no length or format check.
     */
    private String verifyCode;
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "resetPasswordWithVerifyCode";
    }
}
