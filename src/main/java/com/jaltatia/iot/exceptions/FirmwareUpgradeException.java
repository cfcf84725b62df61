package com.jaltatia.iot.exceptions;

/**
 * A failed firmware upgrade, code -99014.
 */
public class FirmwareUpgradeException extends IOTRuntimeException {

    public FirmwareUpgradeException(String message) {
        super(-99014, message);
    }
}
