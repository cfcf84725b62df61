package com.jaltatia.tplink.appserver.internal;

import java.util.List;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetDeviceConfigInfoReq {

    private List<String> deviceIdList;
    private Boolean avatarNeeded;

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public Boolean isAvatarNeeded() {
        return avatarNeeded;
    }

    public void setAvatarNeeded(Boolean avatarNeeded) {
        this.avatarNeeded = avatarNeeded;
    }
}
