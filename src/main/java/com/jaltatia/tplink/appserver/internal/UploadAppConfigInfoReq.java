/*
 * Sends app type, account name, feature info and a token as four Strings. The first three mirror
 * the two fields of GetAppConfigInfoReq and the featureInfo of GetAppConfigInfoRes.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class UploadAppConfigInfoReq {

    private String appType;
    private String cloudUserName;
    /**
     * A single String, so any structure inside it must be encoded by the caller before it is set.
     */
    private String featureInfo;
    private String token;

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
}
