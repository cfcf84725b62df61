package com.jaltatia.iot.exceptions;

/**
 * Invalid-request exception fixed to error code -20104, with message, description or cause forms.
 */
public class InvalidRequestException extends IOTRuntimeException {
    public InvalidRequestException(String message, String description) {
        super(-20104, message, description);
    }

    public InvalidRequestException(String message) {
        // The String cast picks the description constructor, so this form has no cause and a null
        // description.
        this(message, (String)null);
    }

    public InvalidRequestException(String message, Exception cause) {
        super(-20104, message, cause);
    }

    public InvalidRequestException(Exception cause) {
        super(-20104, cause);
    }
}
