package com.jaltatia.iot;

/**
 * Outcome of an IOTResponse. The code is what response handlers pass on as a message id and what
 * IOTRequest.clone(status, msg) sets as the error code.
 */
public enum IOTResponseStatus {
    SUCCESS(200),
    PROGRESS(102),
    FAILED(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    TIMEOUT(408),
    CANCELLED(499),
    ERROR(500);

    private final int code;

    IOTResponseStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
