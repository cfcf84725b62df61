package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * I/O failures with code -99006. Every constructor takes a cause.
 */
public class IOTIOException extends IOTRuntimeException {

    public IOTIOException(String message, Throwable cause) {
        super(CloudErrorConstants.IOT_IO_EXCEPTION, message, cause);
    }

    public IOTIOException(Throwable cause) {
        super(CloudErrorConstants.IOT_IO_EXCEPTION, cause);
    }

}
