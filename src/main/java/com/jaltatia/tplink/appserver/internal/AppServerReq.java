package com.jaltatia.tplink.appserver.internal;

/**
 * Envelope of every JSON call to the app server: the method name and its parameters.
 */
class AppServerReq<T> {

    private String method;
    private T params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
