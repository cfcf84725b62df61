package com.jaltatia.factory.exceptions;

import com.jaltatia.iot.exceptions.IOTRuntimeException;

/**
 * No device implementation is registered for the device type, code -99004.
 */
public class UnknownDeviceException extends IOTRuntimeException {

    public UnknownDeviceException(String message) {
        super(-99004, message);
    }
}
