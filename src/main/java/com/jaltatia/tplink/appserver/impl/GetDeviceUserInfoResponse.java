/*
 * Carries the list of users returned for "getDeviceUserInfo" and an integer margin. Each entry in
 * the list is a UserInfo with email, nickname, binding time and role, and all of these are plain
 * properties that are null when absent.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;
import java.util.List;

/**
 * Result of the "getDeviceUserInfo" method of the app server.
 */
public class GetDeviceUserInfoResponse extends Response {

    private List<UserInfo> userList;
    /**
     * Boxed, so null when absent. Nothing here ties its value to the size of userList.
     */
    private Integer margin;

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    public Integer getMargin() {
        return margin;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }

    /**
     * One user of a device, as listed by the app server.
     */
    public static class UserInfo {

        private String email;
        private String nickname;
        /**
         * A boxed Long that stays null when unset; unboxing it to a long needs a null check first.
         */
        private Long bindingTime;
        /**
         * A raw Integer; this class maps its values to nothing.
         */
        private Integer role;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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
}
