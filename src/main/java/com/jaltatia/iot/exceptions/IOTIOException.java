package com.jaltatia.iot.exceptions;

/**
 * I/O failures with code -99006. Every constructor takes a cause.
 */
public class IOTIOException extends IOTRuntimeException {

    public IOTIOException(String message, Throwable cause) {
        super(-99006, message, cause);
    }

    public IOTIOException(Throwable cause) {
        super(-99006, cause);
    }

}
