/*
 * Carries a value of type T or a Throwable, set through the matching constructor or the setters;
 * the no-argument constructor leaves both null.
 */
package com.jaltatia.cameranetwork.business.model;

public class CameraDataWrapper<T> {
    private T data;

    private Throwable throwable;

    public CameraDataWrapper() {
    }

    public CameraDataWrapper(T data) {
        this.data = data;
    }

    public CameraDataWrapper(Throwable throwable) {
        this.throwable = throwable;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
