/*
 * Response holder with appUrl, tcspInfo and tcspStatus, matching HelloCloudRes field for field
 * while being a separate class with no shared supertype.
 */
package com.jaltatia.tplink.appserver.internal;

class RegisterRes {
    private String appUrl;
    private String tcspInfo;
    /**
     * tcspStatus is an Integer, so it reads as null when unset.
     */
    private Integer tcspStatus;

    public Integer getTcspStatus() {
        return tcspStatus;
    }

    public void setTcspStatus(Integer tcspStatus) {
        this.tcspStatus = tcspStatus;
    }

    public String getTcspInfo() {
        return tcspInfo;
    }

    public void setTcspInfo(String tcspInfo) {
        this.tcspInfo = tcspInfo;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
