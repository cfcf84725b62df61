/*
 * Base for event handlers over payload T; its logger is registered under AbstractMessageHandler's
 * class.
 */
package com.jaltatia.iot.messagebroker.handlers;

import com.jaltatia.common.logging.SDKLogger;

public abstract class AbstractEventHandler<T> extends AbstractMessageHandler<T> {
    private static SDKLogger logger = SDKLogger.getLoggerFor(AbstractMessageHandler.class);
}
