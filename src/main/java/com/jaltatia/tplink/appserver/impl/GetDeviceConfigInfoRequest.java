/*
 * Holds a list of device ids, an avatar flag and a server URL for a "getDeviceConfigInfo" call,
 * all null until set.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import java.util.List;

/**
 * Request for the "getDeviceConfigInfo" method of the app server.
 */
public class GetDeviceConfigInfoRequest extends Request {

    /**
     * The list is kept by reference and not copied; null and empty lists are both stored as given.
     */
    private List<String> deviceIdList;
    private Boolean avatarNeeded;
    private String appServerUrl;

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    /**
     * Returns the boxed Boolean, which is null if never set, so using it directly as a condition
     * would throw.
     */
    public Boolean isAvatarNeeded() {
        return avatarNeeded;
    }

    public void setAvatarNeeded(Boolean avatarNeeded) {
        this.avatarNeeded = avatarNeeded;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "getDeviceConfigInfo";
    }
}
