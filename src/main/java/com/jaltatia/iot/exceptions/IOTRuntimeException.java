/*
 * Base unchecked exception that carries an Integer error code and an optional description
 * alongside message and cause. Subclasses fix the code in their constructors, while setErrorCode
 * lets callers change it afterwards. toString returns only the message.
 */
package com.jaltatia.iot.exceptions;

public class IOTRuntimeException extends RuntimeException {

    private String description;
    private Integer errorCode;


    public IOTRuntimeException(Integer errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public IOTRuntimeException(Integer errorCode, Throwable cause) {
        // Throwable(cause) makes the message cause.toString() when cause is not null.
        super(cause);
        this.errorCode = errorCode;
    }

    public IOTRuntimeException(Integer errorCode, String message) {
        // The String cast selects the description overload rather than the Throwable one, avoiding
        // an ambiguous null and leaving both description and cause null.
        this(errorCode, message, (String)null);
    }

    public IOTRuntimeException(Integer errorCode, String message, String description) {
        super(message);
        this.errorCode = errorCode;
        this.description = description;
    }


    @Override
    public String toString() {
        // Omits the class name that Throwable.toString adds, and returns null when no message was
        // set.
        return this.getMessage();
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

}
