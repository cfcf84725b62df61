package com.jaltatia.iot.exceptions;

/**
 * Base of the database failures; each subclass passes its own error code.
 */
public class DBRuntimeException extends IOTRuntimeException {

    public DBRuntimeException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DBRuntimeException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DBRuntimeException(Integer errorCode, String message) {
        super(errorCode, message);
    }
}
