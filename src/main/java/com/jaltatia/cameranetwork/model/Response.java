/*
 * Holds one decoded reply: the method it answers, a result of type T and the error code. isSuccess
 * tests the code, and repack keeps the method and the code while it puts in a result of another
 * type.
 */
package com.jaltatia.cameranetwork.model;

import com.google.gson.annotations.SerializedName;

/**
 * The camera's answer, {"method": ..., "result": ..., "error_code": ...}; error code 0 is success.
 */
public class Response<T> {
    private String method;
    private T result;
    @SerializedName("error_code")
    private int errorCode;

    public Response(String method, T result, int errorCode) {
        this.method = method;
        this.result = result;
        this.errorCode = errorCode;
    }

    public String getMethod() {
        return method;
    }

    public T getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    /**
     * The same method and error code around another result.
     */
    public <R> Response<R> repack(R result) {
        // The old result is dropped, but errorCode is carried over, so a failed reply still fails
        // isSuccess after repack.
        return new Response<>(method, result, errorCode);
    }

    @Override
    public String toString() {
        return "Response{method=" + method + ", errorCode=" + errorCode + ", result=" + result + "}";
    }
}
