/*
 * Sends an account name, a cloud password and a verify code as three unchecked Strings.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class ResetPasswordWithVerifyCodeReq {

    private String cloudUserName;
    private String cloudPassword;
    /**
     * Same key name as in CheckVerifyCodeReq and RegisterWithVerifyCodeReq; the value is passed
     * through untouched.
     */
    private String verifyCode;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getCloudPassword() {
        return cloudPassword;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
