/*
 * Request holder with a cloud user name and a nickname string; each setter stores its argument,
 * null included, without checks.
 */
package com.jaltatia.tplink.appserver.internal;

class UpdateAccountInfoReq {
    private String cloudUserName;
    private String nickname;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
