/*
 * Request for the subscribe method, carrying a handler id and a handler given as a string;
 * getMethod returns the key under which MessageBrokerRequestFactory registers this class.
 */
package com.jaltatia.iot.messagebroker.impl;

import com.jaltatia.iot.common.Request;

public class SubscribeRequest extends Request {

    private String handlerId;
    private String handler;


    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    @Override
    public String getMethod() {
        return "subscribe";
    }
}
