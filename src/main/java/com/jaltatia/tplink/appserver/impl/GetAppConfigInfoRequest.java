/*
 * Holds an app type, a cloud user name and a server URL for a "getAppConfigInfo" call. These are
 * plain properties with no validation or defaults, so each is null until its setter is called.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getAppConfigInfo" method of the app server.
 */
public class GetAppConfigInfoRequest extends Request {

    private String appType;
    private String cloudUserName;
    private String appServerUrl;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Returns the same constant no matter which fields are set.
        return "getAppConfigInfo";
    }
}
