/*
 * Holds a "setBadge" call: an Integer badge and a server URL, each with a plain setter and getter.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "setBadge" method of the app server.
 */
public class SetBadgeRequest extends Request {

    /**
     * Boxed, so it reads null until set. There is no range check, so zero or negative counts are
     * stored as given.
     */
    private Integer badge;
    private String appServerUrl;

    public Integer getBadge() {
        return badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "setBadge";
    }
}
