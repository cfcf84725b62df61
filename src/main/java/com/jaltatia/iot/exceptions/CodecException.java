/*
 * Runtime exception for encoding or decoding failures that always carries error code -99000, built
 * from a message, a cause or both.
 */
package com.jaltatia.iot.exceptions;

public class CodecException extends IOTRuntimeException {

    public CodecException(String message, Throwable cause) {
        super(-99000, message, cause);
    }

    public CodecException(Throwable cause) {
        super(-99000, cause);
    }

    public CodecException(String message) {
        super(-99000, message);
    }
}
