/*
 * Holds the inputs of an "uploadDeviceConfigInfo" call in five string fields, each stored and
 * returned unchanged by a plain setter and getter; getMethod returns that fixed name.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "uploadDeviceConfigInfo" method of the app server.
 */
public class UploadDeviceConfigInfoRequest extends Request {

    private String cloudUserName;
    private String deviceId;
    /**
     * One String, so any structure inside it must be built by the caller before setFeatureInfo;
     * the bean does no encoding or parsing.
     */
    private String featureInfo;
    /**
     * Supplied by the caller; nothing here obtains or refreshes it.
     */
    private String token;
    private String appServerUrl;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
        return "uploadDeviceConfigInfo";
    }
}
