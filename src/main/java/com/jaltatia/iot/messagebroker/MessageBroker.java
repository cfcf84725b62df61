/*
 * Marker interface for brokers; it declares no methods.
 */
package com.jaltatia.iot.messagebroker;

public interface MessageBroker {

}
