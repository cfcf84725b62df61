/*
 * Holds a value of any type together with an optional Throwable, so a result and its failure can
 * travel as one object; either field may stay null.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

public class DataWrapper<T> {
    private T data;

    private Throwable throwable;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public DataWrapper(T data) {
        this.data = data;
    }

    public DataWrapper() {

    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
