/*
 * Reply type holding one token string, which stays null until set.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class LoginDeviceResponse extends Response {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
