/*
 * Invoker type with no methods, extended by MessageHandlerContext.
 */
package com.jaltatia.iot.messagebroker.handlers;

public interface MessageHandlerInvoker {
}
