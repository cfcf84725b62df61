package com.jaltatia.iot.exceptions;

/**
 * Database failures with code -99400. This class extends DBRuntimeException.
 */
public class DBGeneralException extends DBRuntimeException {

    public DBGeneralException(String message, Throwable cause) {
        super(-99400, message, cause);
    }

    public DBGeneralException(Throwable cause) {
        super(-99400, cause);
    }

    public DBGeneralException(String message) {
        super(-99400, message);
    }
}
