/*
 * A handler context is itself an invoker; it adds no members of its own.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.iot.messagebroker.handlers.MessageHandlerInvoker;

public interface MessageHandlerContext extends MessageHandlerInvoker {
}
