/*
 * Signals a request in an invalid state, always tagged with error code -99601, and built from a
 * message, a cause or both.
 */
package com.jaltatia.iot.exceptions;

public class InvalidRequestStateException extends IOTRuntimeException {
    public InvalidRequestStateException(String message, Throwable cause) {
        super(-99601, message, cause);
    }

    public InvalidRequestStateException(Throwable cause) {
        super(-99601, cause);
    }

    public InvalidRequestStateException(String message) {
        super(-99601, message);
    }
}
