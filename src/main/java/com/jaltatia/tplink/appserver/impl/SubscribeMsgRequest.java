/*
 * Holds a "subscribeMsg" call: a list of message types and a server URL, with plain accessors.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;
import java.util.List;

/**
 * Request for the "subscribeMsg" method of the app server.
 */
public class SubscribeMsgRequest extends Request {

    /**
     * Stored by reference, not copied, so duplicates or later edits to the caller's list are kept
     * as is.
     */
    private List<String> subscribeMsgType;
    private String appServerUrl;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        return "subscribeMsg";
    }
}
