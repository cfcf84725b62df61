/*
 * Holds an email, a locale and a server URL for a "getResetPasswordEmail" call. Each is stored as
 * given and stays null if unset.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getResetPasswordEmail" method of the app server.
 */
public class GetResetPasswordEmailRequest extends Request {

    private String email;
    private String locale;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Always this literal, whatever the fields hold.
        return "getResetPasswordEmail";
    }
}
