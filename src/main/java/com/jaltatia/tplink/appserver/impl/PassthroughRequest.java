/*
 * Holds a "passthrough" call: a payload of any type and a server URL, each set and read through
 * plain accessors.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "passthrough" method of the app server.
 */
public class PassthroughRequest extends Request {

    /**
     * Typed as Object, so any value, including null, is accepted; readers must cast or inspect it
     * themselves.
     */
    private Object requestData;
    private String appServerUrl;

    public Object getRequestData() {
        return requestData;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "passthrough";
    }
}
