/*
 * Sends an account name, an action string and a verify code together, each as an unchecked String.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class CheckVerifyCodeReq {

    private String cloudUserName;
    /**
     * A free-form String; this class defines no allowed values for it.
     */
    private String action;
    private String verifyCode;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
