package com.jaltatia.iot.exceptions;

/**
 * A capability the device or service doesn't offer, code -99001.
 */
public class UnsupportedCapabilityException extends IOTRuntimeException {

    public UnsupportedCapabilityException(String message) {
        super(-99001, message);
    }
}
