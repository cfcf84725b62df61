/*
 * Request holder with one cloud user name string, stored and returned unchanged.
 */
package com.jaltatia.tplink.appserver.internal;

class GetAccountInfoReq {
    private String cloudUserName;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
