/*
 * Typed event message that carries a data payload and an IOTRequest context on top of
 * AbstractMessage. The full constructor stamps a fresh random id and the current time in
 * milliseconds. copy keeps that id and timestamp, and equality compares ids only, so a copy equals
 * its source.
 */
package com.jaltatia.iot.events;

import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.messagebroker.AbstractMessage;

public final class IotEvent<T> extends AbstractMessage<T, IOTRequest> {

    @Override
    public Object clone() {
        return copy();
    }

    public IotEvent() {
        //Default Constructor
    }

    public IotEvent(String type, String action, T data, IOTRequest serviceCtx){
        setType(type);
        setName(action);
        setData(data);
        setServiceContext(serviceCtx);
        id = Utils.randomId();
        timestamp = System.currentTimeMillis();
    }

    public IotEvent<T> copy(){
        IotEvent<T> copyMsg = new IotEvent<>(getType(), getName(), getData(),
                new IOTRequest(getServiceContext().getIotContext().clone()));
        copyMsg.id = getId();
        copyMsg.timestamp = getTimestamp();
        return copyMsg;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IotEvent<?>)) {
            return false;
        }
        IotEvent<?> other = (IotEvent<?>) obj;
        return id.equals(other.getId());
    }

    public static class Builder<T> extends AbstractBuilder<T, IOTRequest> {

    }

}
