/*
 * Holds a "helloCloud" result in three fields, each stored and returned as given by a plain setter
 * and getter.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "helloCloud" method of the app server.
 */
public class HelloCloudResponse extends Response {

    private String appUrl;
    private String tcspInfo;
    /**
     * Boxed Integer, so an absent status reads as null, not 0; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer tcspStatus;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getTcspInfo() {
        return tcspInfo;
    }

    public void setTcspInfo(String tcspInfo) {
        this.tcspInfo = tcspInfo;
    }

    public Integer getTcspStatus() {
        return tcspStatus;
    }

    public void setTcspStatus(Integer tcspStatus) {
        this.tcspStatus = tcspStatus;
    }
}
