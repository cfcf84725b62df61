/*
 * Holds the inputs of a "helloCloud" call in five string fields. Each field is set and read
 * through a plain accessor pair, and getMethod returns that fixed name whatever the fields hold.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "helloCloud" method of the app server.
 */
public class HelloCloudRequest extends Request {

    /**
     * All five fields start null and stay null until their setters run. No setter rejects null,
     * empty or malformed input, so such values pass through unchanged.
     */
    private String appType;
    private String appPackageName;
    private String tcspVer;
    private String terminalId;
    private String appServerUrl;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getTcspVer() {
        return tcspVer;
    }

    public void setTcspVer(String tcspVer) {
        this.tcspVer = tcspVer;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "helloCloud";
    }
}
