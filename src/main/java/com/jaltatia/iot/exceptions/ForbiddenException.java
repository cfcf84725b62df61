package com.jaltatia.iot.exceptions;

/**
 * Forbidden access. All constructors use error code -99106.
 */
public class ForbiddenException extends IOTRuntimeException {
    public ForbiddenException(String message, Throwable cause) {
        super(-99106, message, cause);
    }

    public ForbiddenException(Throwable cause) {
        super(-99106, cause);
    }

    public ForbiddenException(String message) {
        super(-99106, message);
    }
}
