/*
 * Shared base for modules that answer an IOTRequest, either by returning an IOTResponse or by
 * passing it to a ResponseHandler. The helpers come in matching pairs for the two styles. An error
 * becomes a clone of the request carrying the exception, which is returned or handed to the
 * handler; checkRequired without a handler throws instead.
 */
package com.jaltatia.iot;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.exceptions.InvalidRequestException;
import com.jaltatia.iot.exceptions.UnsupportedCapabilityException;
import com.jaltatia.iot.messagebroker.MessageBroker;
import com.jaltatia.network.response.ResponseHandler;

public abstract class Base {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(Base.class);

    protected MessageBroker messageBroker;

    public Base(MessageBroker messageBroker) {
        this.messageBroker = messageBroker;
    }


    public abstract String getModule();

    public abstract IOTResponse invoke(IOTRequest request);


    protected void notSupported(IOTRequest request, ResponseHandler handler) {
        this.notSupported(request, request.getMethod(), handler);
    }

    /**
     * The message names the concrete subclass through getClass(), and the error is logged with the
     * request id before the handler receives it.
     */
    protected void notSupported(IOTRequest request, String action, ResponseHandler handler) {
        UnsupportedCapabilityException e =
                new UnsupportedCapabilityException("Capability: " + action + " is not supported by " + getClass().getCanonicalName());
        logger.logSevereTagged(request.getRequestId(), e.getMessage(), e);
        handler.handle(request.clone(e));
    }


    protected IOTResponse notSupported(IOTRequest request) {
        return this.notSupported(request, request.getMethod());
    }

    protected IOTResponse notSupported(IOTRequest request, String action) {
        UnsupportedCapabilityException e =
                new UnsupportedCapabilityException("Capability: " + action + " is not supported by " + getClass().getCanonicalName());
        logger.logSevereTagged(request.getRequestId(), e.getMessage(), e);
        return request.clone(e);
    }


    /**
     * Checks only that the method is non-blank; data is checked separately by checkRequired.
     */
    protected boolean isValidRequest(IOTRequest request) {
        return !Utils.isBlank(request.getMethod());
    }

    /**
     * On false the handler has already received the error, so the caller should stop without
     * answering again.
     */
    protected boolean isValidRequest(IOTRequest request, ResponseHandler handler) {
        if (Utils.isBlank(request.getMethod())) {
            handler.handle(request.clone(new InvalidRequestException("Mandatory parameter missing: method")));
            return false;
        }
        return true;
    }


    public abstract void invoke(IOTRequest request, ResponseHandler handler);


    /**
     * The request must be non-null here; only the throwing variant checks for null.
     */
    protected boolean checkRequired(IOTRequest request, ResponseHandler handler) {
        if (request.getData() == null) {
            handler.handle(request.clone(new InvalidRequestException("IOTRequest.data is required")));
            return false;
        }
        return true;
    }

    protected void checkRequired(IOTRequest request) {
        if (request == null) {
            throw new InvalidRequestException("Invalid request");
        }
        if (request.getData() == null) {
            throw new InvalidRequestException("data is required");
        }
    }


}
