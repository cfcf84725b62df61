package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;

/**
 * Result of the "getAppConfigInfo" method of the app server.
 */
public class GetAppConfigInfoResponse extends Response {

    private String featureInfo;

    public String getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(String featureInfo) {
        this.featureInfo = featureInfo;
    }
}
