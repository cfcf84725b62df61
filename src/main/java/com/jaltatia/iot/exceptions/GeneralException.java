package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * Catch-all runtime exception tagged with CloudErrorConstants.IOT_GENERAL_EXCEPTION, with
 * constructors for a message, a cause, both, or a message plus description.
 */
public class GeneralException extends IOTRuntimeException {

    public GeneralException(String message, Throwable cause) {
        super(CloudErrorConstants.IOT_GENERAL_EXCEPTION, message, cause);
    }

    /**
     * Uses the parent's description constructor, so this form carries a description string but no
     * cause.
     */
    public GeneralException(String message, String description){
        super(CloudErrorConstants.IOT_GENERAL_EXCEPTION, message, description);
    }

    public GeneralException(Throwable cause) {
        super(CloudErrorConstants.IOT_GENERAL_EXCEPTION, cause);
    }

    public GeneralException(String message) {
        super(CloudErrorConstants.IOT_GENERAL_EXCEPTION, message);
    }
}
