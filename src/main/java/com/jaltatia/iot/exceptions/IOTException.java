/*
 * Checked exception that pairs an Integer error code with the standard message and cause. Callers
 * must declare or catch it, unlike the runtime family.
 */
package com.jaltatia.iot.exceptions;

public class IOTException extends Exception {

    private Integer errorCode;
    private Exception exception;


    public IOTException(Integer errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public IOTException(Integer errorCode, String message, Exception ex) {
        super(message, ex);
        this.errorCode = errorCode;
    }

    /**
     * Throwable(cause) sets the message to ex.toString() when ex is not null, so getMessage and
     * toString still return text.
     */
    public IOTException(Integer errorCode, Exception ex) {
        super(ex);
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        if(exception !=null) return exception.getMessage();
        else return getMessage();
    }
}
