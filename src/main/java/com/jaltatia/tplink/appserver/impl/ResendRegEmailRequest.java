/*
 * Holds the inputs of a "resendRegEmail" call, an email and a server URL, each stored as given by
 * its setter. getMethod returns that fixed name regardless of the fields.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "resendRegEmail" method of the app server.
 */
public class ResendRegEmailRequest extends Request {

    private String email;
    private String appServerUrl;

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
        return "resendRegEmail";
    }
}
