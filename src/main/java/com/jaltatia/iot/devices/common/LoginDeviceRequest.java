/*
 * Login request whose getMethod returns "loginDevice"; it carries a username and a password as
 * plain, nullable strings set one by one.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class LoginDeviceRequest extends Request {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The method name is fixed for the class and does not depend on the field values.
     */
    @Override
    public String getMethod() {
        return "loginDevice";
    }
}
