package com.jaltatia.iot.exceptions;

/**
 * A failed sdcard format on the device, code -99024.
 */
public class FormatSdcardException extends IOTRuntimeException {

    public FormatSdcardException(String message) {
        super(-99024, message);
    }
}
