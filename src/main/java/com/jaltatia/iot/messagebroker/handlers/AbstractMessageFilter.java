/*
 * Base for filter handlers over T, adding nothing to AbstractMessageHandler.
 */
package com.jaltatia.iot.messagebroker.handlers;

public abstract class AbstractMessageFilter<T> extends AbstractMessageHandler<T> {


}
