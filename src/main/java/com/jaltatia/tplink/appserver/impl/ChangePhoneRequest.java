/*
 * Collects the string values for a "changePhone" call: email, password, phone, country code,
 * country, verification code and server URL. Each is set on its own with no validation or
 * defaults, so any field left unset stays null. getMethod supplies the fixed method name for this
 * request type.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "changePhone" method of the app server.
 */
public class ChangePhoneRequest extends Request {

    private String email;
    /**
     * Stored as given; the getter returns the same reference that was last set.
     */
    private String password;
    private String phone;
    private String countryCode;
    private String country;
    private String verifyCode;
    private String appServerUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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
        // Returns a constant that does not depend on the field values, so two requests with
        // different data report the same method.
        return "changePhone";
    }
}
