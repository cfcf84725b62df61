/*
 * General database failure tagged with CloudErrorConstants.DB_GENERAL_ERROR. Unlike its siblings,
 * it extends DBRuntimeException, so handlers catching that type also receive it.
 */
package com.jaltatia.iot.exceptions;

import com.jaltatia.iot.CloudErrorConstants;

public class DBGeneralException extends DBRuntimeException {

    public DBGeneralException(String message, Throwable cause) {
        super(CloudErrorConstants.DB_GENERAL_ERROR, message, cause);
    }

    public DBGeneralException(Throwable cause) {
        super(CloudErrorConstants.DB_GENERAL_ERROR, cause);
    }

    public DBGeneralException(String message) {
        super(CloudErrorConstants.DB_GENERAL_ERROR, message);
    }
}
