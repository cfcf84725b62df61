package com.jaltatia.iot.exceptions;

/**
 * Object not found, code -99402. This class extends IOTRuntimeException directly.
 */
public class DBObjectNotFound extends IOTRuntimeException {
    public DBObjectNotFound(String message, Throwable cause) {
        super(-99402, message, cause);
    }

    public DBObjectNotFound(Throwable cause) {
        super(-99402, cause);
    }

    public DBObjectNotFound(String message) {
        super(-99402, message);
    }
}
