/*
 * Response holder for a list of message type strings; the setter keeps the caller's list reference
 * rather than a copy.
 */
package com.jaltatia.tplink.appserver.internal;

import java.util.List;

class GetSubscribeMsgTypeRes {
    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
