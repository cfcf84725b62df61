package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * Signals a forbidden request, always tagged with CloudErrorConstants.AUTH_FORBIDDEN, and built
 * from a message, a cause or both.
 */
public class ForbiddenException extends IOTRuntimeException {
    public ForbiddenException(String message, Throwable cause) {
        super(CloudErrorConstants.AUTH_FORBIDDEN, message, cause);
    }

    public ForbiddenException(Throwable cause) {
        super(CloudErrorConstants.AUTH_FORBIDDEN, cause);
    }

    public ForbiddenException(String message) {
        super(CloudErrorConstants.AUTH_FORBIDDEN, message);
    }
}
