/*
 * Handler marker implemented by the pipeline's head and tail contexts and by
 * MessageHandlerAdapter.
 */
package com.jaltatia.iot.messagebroker.handlers;

public interface MessageHandler {

}
