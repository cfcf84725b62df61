/*
 * Mutable holder for one user's account name, nickname, binding time and role, each in a private
 * field with its own getter and setter.
 */
package com.jaltatia.tplink.appserver.internal;

class $UserInfo {
    private String cloudUserName;
    private String nickname;
    /**
     * The boxed Long and Integer fields read as null until set, and unboxing an unset value throws
     * NullPointerException.
     */
    private Long bindingTime;
    private Integer role;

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

    public Long getBindingTime() {
        return bindingTime;
    }

    public void setBindingTime(Long bindingTime) {
        this.bindingTime = bindingTime;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
