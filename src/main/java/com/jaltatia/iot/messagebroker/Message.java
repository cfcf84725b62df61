package com.jaltatia.iot.messagebroker;

import com.jaltatia.iot.ServiceContext;

/**
 * A message passed through the broker: an event with its payload and the context it came from.
 */
public interface Message<T, S extends ServiceContext> {

    String getId();

    String getName();

    String getType();

    T getData();

    S getServiceContext();

    Long getTimestamp();
}
