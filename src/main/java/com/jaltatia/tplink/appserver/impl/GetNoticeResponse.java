/*
 * Carries the show flag, link and upgrade level returned for "getNotice", with no logic.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getNotice" method of the app server.
 */
public class GetNoticeResponse extends Response {

    /**
     * A boxed Integer rather than a boolean, and null when absent.
     */
    private Integer show;
    private String href;
    private Integer upgradeLevel;

    public Integer getShow() {
        return show;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Integer getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(Integer upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }
}
