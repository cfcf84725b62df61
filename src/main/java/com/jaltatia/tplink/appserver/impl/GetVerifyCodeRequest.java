/*
 * Holds an action, an email and a server URL for a "getVerifyCode" call. It shares action and
 * email with CheckVerifyCodeRequest but carries no code.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getVerifyCode" method of the app server.
 */
public class GetVerifyCodeRequest extends Request {

    private String action;
    private String email;
    private String appServerUrl;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Returns the same literal on every call.
        return "getVerifyCode";
    }
}
