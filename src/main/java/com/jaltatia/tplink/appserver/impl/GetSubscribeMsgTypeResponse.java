/*
 * Holds the list of strings returned for "getSubscribeMsgType".
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Response;
import java.util.List;

/**
 * Result of the "getSubscribeMsgType" method of the app server.
 */
public class GetSubscribeMsgTypeResponse extends Response {

    /**
     * Kept by reference; null when the response does not set it.
     */
    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
