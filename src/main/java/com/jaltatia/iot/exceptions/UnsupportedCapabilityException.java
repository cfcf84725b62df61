package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * A capability the device or service doesn't offer, code -99001.
 */
public class UnsupportedCapabilityException extends IOTRuntimeException {

    public UnsupportedCapabilityException(String message) {
        super(CloudErrorConstants.IOT_CAPABILITY_NOT_SUPPORTED, message);
    }
}
