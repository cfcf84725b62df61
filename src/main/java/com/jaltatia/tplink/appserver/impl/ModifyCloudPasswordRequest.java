/*
 * Holds the inputs of a "modifyCloudPassword" call in four string fields with plain accessors, and
 * reports that fixed name from getMethod.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "modifyCloudPassword" method of the app server.
 */
public class ModifyCloudPasswordRequest extends Request {

    private String email;
    /**
     * The old and new passwords are separate fields that the bean never compares, so an identical
     * pair or a null in either is kept as given.
     */
    private String oldPassword;
    private String newPassword;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "modifyCloudPassword";
    }
}
