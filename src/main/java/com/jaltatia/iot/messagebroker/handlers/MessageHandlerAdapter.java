/*
 * Concrete MessageHandler with no members, which the abstract handler bases extend.
 */
package com.jaltatia.iot.messagebroker.handlers;

public class MessageHandlerAdapter implements MessageHandler {

}
