/*
 * Request holder with four strings: a cloud user name, a token, feature info and a device id.
 * Unlike most classes in this package it is public, so code outside the package can build it.
 */
package com.jaltatia.tplink.appserver.internal;

public class UploadDeviceConfigInfoReq {
    private String cloudUserName;
    private String token;
    /**
     * featureInfo is kept as one String, so any structured content inside it is neither parsed nor
     * checked here.
     */
    private String featureInfo;
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

}
