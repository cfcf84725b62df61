/*
 * Holds an email, an action, a verification code and a server URL for a "checkVerifyCode" call.
 * The values are stored as given, with null for anything not set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "checkVerifyCode" method of the app server.
 */
public class CheckVerifyCodeRequest extends Request {

    private String email;
    /**
     * Plain string; this class enforces no set of allowed actions.
     */
    private String action;
    private String verifyCode;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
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
        // The same literal on every call.
        return "checkVerifyCode";
    }
}
