/*
 * Sends a phone with its country code and country, a password, a nickname and a verify code, all
 * as unchecked Strings. It shares the password and nickname fields of RegisterReq but has a phone
 * in place of the email.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class RegisterWithVerifyCodeReq {

    /**
     * phone, countryCode and country are kept apart; this class neither joins them nor checks
     * them.
     */
    private String phone;
    private String countryCode;
    private String country;
    private String cloudPassword;
    private String nickname;
    /**
     * Sent verbatim; CheckVerifyCodeReq has a field of the same name.
     */
    private String verifyCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
