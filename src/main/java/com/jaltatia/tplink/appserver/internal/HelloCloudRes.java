/*
 * Response holder with appUrl, tcspInfo and tcspStatus; it has the same three fields and accessors
 * as RegisterRes but shares no supertype with it, so a change to one does not reach the other.
 */
package com.jaltatia.tplink.appserver.internal;

class HelloCloudRes {
    private String appUrl;
    private String tcspInfo;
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
