package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * Signals that a looked-up database object does not exist, tagged with
 * CloudErrorConstants.DB_OBJECT_NOT_FOUND. It extends IOTRuntimeException directly rather than
 * DBRuntimeException.
 */
public class DBObjectNotFound extends IOTRuntimeException {
    public DBObjectNotFound(String message, Throwable cause) {
        super(CloudErrorConstants.DB_OBJECT_NOT_FOUND, message, cause);
    }

    public DBObjectNotFound(Throwable cause) {
        super(CloudErrorConstants.DB_OBJECT_NOT_FOUND, cause);
    }

    public DBObjectNotFound(String message) {
        super(CloudErrorConstants.DB_OBJECT_NOT_FOUND, message);
    }
}
