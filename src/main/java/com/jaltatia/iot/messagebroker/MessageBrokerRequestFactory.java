/*
 * Registers the request and response classes for the "messagebroker" module under three method
 * names: postEvent, subscribe and unsubscribe.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.iot.AbstractRequestFactory;
import com.jaltatia.iot.messagebroker.impl.PostEventRequest;
import com.jaltatia.iot.messagebroker.impl.PostEventResponse;
import com.jaltatia.iot.messagebroker.impl.SubscribeRequest;
import com.jaltatia.iot.messagebroker.impl.SubscribeResponse;
import com.jaltatia.iot.messagebroker.impl.UnsubscribeRequest;
import com.jaltatia.iot.messagebroker.impl.UnsubscribeResponse;

public class MessageBrokerRequestFactory extends AbstractRequestFactory {

    /**
     * Each key equals the string the matching request's getMethod returns (PostEventRequest gives
     * "postEvent", for example), so request and response classes pair up by method name.
     */
    @Override
    protected void initialize() {
        requestClzMap.put("postEvent", PostEventRequest.class);
        responseClzMap.put("postEvent", PostEventResponse.class);

        requestClzMap.put("subscribe", SubscribeRequest.class);
        responseClzMap.put("subscribe", SubscribeResponse.class);

        requestClzMap.put("unsubscribe", UnsubscribeRequest.class);
        responseClzMap.put("unsubscribe", UnsubscribeResponse.class);
    }

    public MessageBrokerRequestFactory() {
        super("messagebroker");
    }
}
