package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * Signals an unauthenticated request, tagged with CloudErrorConstants.AUTH_UNAUTHORIZED for every
 * constructor, whether given a message, a cause or both.
 */
public class UnauthorizedException extends IOTRuntimeException{
    public UnauthorizedException(String message, Throwable cause) {
        super(CloudErrorConstants.AUTH_UNAUTHORIZED, message, cause);
    }

    public UnauthorizedException(Throwable cause) {
        super(CloudErrorConstants.AUTH_UNAUTHORIZED, cause);
    }

    public UnauthorizedException(String message) {
        super(CloudErrorConstants.AUTH_UNAUTHORIZED, message);
    }
}
