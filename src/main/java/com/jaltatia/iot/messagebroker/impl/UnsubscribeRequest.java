/*
 * Request for the unsubscribe method, carrying only a handler id.
 */
package com.jaltatia.iot.messagebroker.impl;

import com.jaltatia.iot.common.Request;

public class UnsubscribeRequest extends Request {

    /**
     * Package-private, so classes in this package can set it without the setter.
     */
    String handlerId;

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    @Override
    public String getMethod() {
        return "unsubscribe";
    }
}
