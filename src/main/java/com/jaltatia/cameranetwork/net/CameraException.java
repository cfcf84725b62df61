package com.jaltatia.cameranetwork.net;

/**
 * A camera or cloud answer with a non-zero error code, with the method it answered and the
 * request and response text as its tag.
 */
public class CameraException extends Exception {
    private final int errorCode;
    private final String method;
    private final String tag;

    public CameraException(int errorCode, String method, String tag) {
        super("error " + errorCode + " in " + method + ": " + tag);
        this.errorCode = errorCode;
        this.method = method;
        this.tag = tag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMethod() {
        return method;
    }

    public String getTag() {
        return tag;
    }
}
