package com.jaltatia.network.response;

/**
 * Called with the response once a request is done.
 */
public interface ResponseHandler {

    void handle(Object... objects);
}
