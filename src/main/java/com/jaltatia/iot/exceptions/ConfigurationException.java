/*
 * Runtime exception for invalid configuration, tagged with
 * CloudErrorConstants.IOT_INVALID_CONFIGURATION whichever of the message, cause or combined
 * constructors is used.
 */
package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

public class ConfigurationException extends IOTRuntimeException {
    public ConfigurationException(String message, Throwable cause) {
        super(CloudErrorConstants.IOT_INVALID_CONFIGURATION, message, cause);
    }

    public ConfigurationException(Throwable cause) {
        super(CloudErrorConstants.IOT_INVALID_CONFIGURATION, cause);
    }

    public ConfigurationException(String message) {
        super(CloudErrorConstants.IOT_INVALID_CONFIGURATION, message);
    }
}
