/*
 * Holds the inputs of a "registerWithVerifyCode" call in seven string fields, each stored and
 * returned unchanged by a plain setter and getter; getMethod returns that fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "registerWithVerifyCode" method of the app server.
 */
public class RegisterWithVerifyCodeRequest extends Request {

    /**
     * Phone, countryCode and country are three independent strings. The bean never joins or
     * cross-checks them, so a phone without its country code is kept as is.
     */
    private String phone;
    private String countryCode;
    private String country;
    private String password;
    private String nickname;
    /**
     * A String rather than a number, so leading zeros in a code such as "0042" are kept as typed.
     */
    private String verifyCode;
    private String appServerUrl;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "registerWithVerifyCode";
    }
}
