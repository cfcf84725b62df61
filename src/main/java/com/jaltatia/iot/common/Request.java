package com.jaltatia.iot.common;

/**
 * Base of all requests. Each subclass reports its request method through getMethod.
 */
public abstract class Request {

    /**
     * @return Request method
     */
    public abstract String getMethod();
}
