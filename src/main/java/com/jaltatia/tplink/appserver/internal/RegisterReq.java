/*
 * Sends three Strings: an email, a cloud password and a nickname. RegisterWithVerifyCodeReq
 * carries a phone and a verify code in place of the email.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class RegisterReq {

    /**
     * Not checked as an address here; any String is accepted.
     */
    private String email;
    private String cloudPassword;
    private String nickname;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCloudPassword() {
        return cloudPassword;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
