package com.jaltatia.cameranetwork.model;

/**
 * One call to the camera: the method's wire name and its params, sent as
 * {"method": ..., "params": ...}.
 */
public class Request<T> {
    private final String method;
    private final T params;

    public Request(Method method, T params) {
        this(method.getValue(), params);
    }

    public Request(String method, T params) {
        this.method = method;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", params=" + params + "}";
    }
}
