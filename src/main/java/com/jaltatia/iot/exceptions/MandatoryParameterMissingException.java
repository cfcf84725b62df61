package com.jaltatia.iot.exceptions;

/**
 * Inherits code -20104. For example, the name "deviceId" yields the message "Mandatory parameter
 * missing: deviceId".
 */
public class MandatoryParameterMissingException extends InvalidRequestException {

    public MandatoryParameterMissingException(String parameterName) {
        super("Mandatory parameter missing: " + parameterName);
    }
}
