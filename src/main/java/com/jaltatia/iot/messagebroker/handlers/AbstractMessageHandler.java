/*
 * Generic handler base over T that inherits MessageHandlerAdapter unchanged.
 */
package com.jaltatia.iot.messagebroker.handlers;

public abstract class AbstractMessageHandler<T> extends MessageHandlerAdapter {

}
