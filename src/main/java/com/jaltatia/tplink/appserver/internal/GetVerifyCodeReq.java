/*
 * Request holder pairing a cloud user name with an action string; the action is free text here,
 * and no allowed values are checked.
 */
package com.jaltatia.tplink.appserver.internal;

class GetVerifyCodeReq {
    private String cloudUserName;
    private String action;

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
}
