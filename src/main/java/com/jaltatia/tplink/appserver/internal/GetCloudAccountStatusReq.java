/*
 * Request holder with a single cloud user name string; the getter returns null until the setter
 * runs.
 */
package com.jaltatia.tplink.appserver.internal;

class GetCloudAccountStatusReq {
    private String cloudUserName;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
