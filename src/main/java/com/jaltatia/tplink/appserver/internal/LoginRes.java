/*
 * Holds a login reply: a token and a refreshToken, plus the account's email, username, phone,
 * nickname, registration time and avatar URL. The profile part matches GetAccountInfoRes field for
 * field, while RefreshTokenRes holds only a token.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class LoginRes {

    /**
     * Kept as the String the reply carries; this class neither checks the token nor stores an
     * expiry for it.
     */
    private String token;
    private String email;
    private String username;
    private String phone;
    private String nickname;
    private String regTime;
    /**
     * Null whenever the reply omits it, so read it with a null check.
     */
    private String refreshToken;
    private String avatarUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
