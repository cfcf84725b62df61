/*
 * Holds the inputs of an "uploadAppConfigInfo" call in five string fields, each stored and
 * returned unchanged by a plain setter and getter; getMethod returns that fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "uploadAppConfigInfo" method of the app server.
 */
public class UploadAppConfigInfoRequest extends Request {

    private String appType;
    private String cloudUserName;
    /**
     * A single String, so any structure inside it must be built by the caller before
     * setFeatureInfo; the bean does no encoding.
     */
    private String featureInfo;
    /**
     * Set directly by the caller; nothing here fetches or refreshes it.
     */
    private String token;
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

    public String getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(String featureInfo) {
        this.featureInfo = featureInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "uploadAppConfigInfo";
    }
}
