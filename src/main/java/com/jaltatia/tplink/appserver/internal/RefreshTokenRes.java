package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class RefreshTokenRes {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
