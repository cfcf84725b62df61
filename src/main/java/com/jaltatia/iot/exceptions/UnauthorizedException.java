package com.jaltatia.iot.exceptions;

/**
 * Unauthorized caller. All constructors report error code -20651.
 */
public class UnauthorizedException extends IOTRuntimeException{
    public UnauthorizedException(String message, Throwable cause) {
        super(-20651, message, cause);
    }

    public UnauthorizedException(Throwable cause) {
        super(-20651, cause);
    }

    public UnauthorizedException(String message) {
        super(-20651, message);
    }
}
