/*
 * Response holder pairing a list of $UserInfo entries with an Integer margin; both start as null,
 * and each setter stores its argument as given.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetDeviceUserInfoRes {
    private List<$UserInfo> userList;
    private Integer margin;

    public List<$UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<$UserInfo> userList) {
        this.userList = userList;
    }

    public Integer getMargin() {
        return margin;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }
}
