/*
 * Runtime exception whose single constructor takes its error code from
 * CloudErrorConstants.IOT_FIRMWARE_UPGRADE_FAILED, so callers pass only the message.
 */
package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

/**
 * A failed firmware upgrade, code -99014.
 */
public class FirmwareUpgradeException extends IOTRuntimeException {

    public FirmwareUpgradeException(String message) {
        super(CloudErrorConstants.IOT_FIRMWARE_UPGRADE_FAILED, message);
    }
}
