/*
 * Request holder for a list of message type strings, the same shape as GetSubscribeMsgTypeRes.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class SubscribeMsgReq {
    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
