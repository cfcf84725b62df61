package com.jaltatia.tplink.appserver.internal;

/**
 * Envelope of every app server reply: error code (0 is success), message and the result.
 */
class AppServerRes<T> {

    private int errorCode;
    private String msg;
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
