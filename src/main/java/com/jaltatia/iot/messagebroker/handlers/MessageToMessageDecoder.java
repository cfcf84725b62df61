/*
 * Abstract decoder over T built on MessageHandlerAdapter, with no members.
 */
package com.jaltatia.iot.messagebroker.handlers;

public abstract class MessageToMessageDecoder<T> extends MessageHandlerAdapter {

}
