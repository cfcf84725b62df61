package com.jaltatia.iot.device;

import java.util.concurrent.Callable;

/**
 * Sends one request to a device and gives back its reply; call() does the same so a client can
 * run on an executor.
 */
public interface DeviceClient<T> extends Callable<T> {

    Object send();
}
