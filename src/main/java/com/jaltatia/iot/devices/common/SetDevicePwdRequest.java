/*
 * Password-change request whose getMethod returns "setDevicePwd"; it carries the username, the
 * current password and the new one as three separate nullable strings.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetDevicePwdRequest extends Request {
    private String username;
    private String oldPassword;
    private String newPassword;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    /**
     * getMethod doesn't depend on the fields, so it returns the same name even when some of them
     * are unset.
     */
    @Override
    public String getMethod() {
        return "setDevicePwd";
    }
}
