package com.jaltatia.iot.exceptions;

/**
 * Catch-all error with code -99000.
 */
public class GeneralException extends IOTRuntimeException {

    public GeneralException(String message, Throwable cause) {
        super(-99000, message, cause);
    }

    /**
     * Keeps a description beside the message, with no cause.
     */
    public GeneralException(String message, String description){
        super(-99000, message, description);
    }

    public GeneralException(Throwable cause) {
        super(-99000, cause);
    }

    public GeneralException(String message) {
        super(-99000, message);
    }
}
