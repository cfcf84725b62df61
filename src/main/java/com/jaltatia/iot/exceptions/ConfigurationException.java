package com.jaltatia.iot.exceptions;

/**
 * Configuration errors. Every constructor reports error code -99009.
 */
public class ConfigurationException extends IOTRuntimeException {
    public ConfigurationException(String message, Throwable cause) {
        super(-99009, message, cause);
    }

    public ConfigurationException(Throwable cause) {
        super(-99009, cause);
    }

    public ConfigurationException(String message) {
        super(-99009, message);
    }
}
