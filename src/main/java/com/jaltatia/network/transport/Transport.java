package com.jaltatia.network.transport;

import java.util.concurrent.Callable;

/**
 * A client that sends one request over the network; call() runs it and returns its response.
 */
public interface Transport extends Callable<Object> {

    @Override
    Object call();
}
