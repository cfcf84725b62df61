/*
 * Wraps one request and its target device as a Runnable that DeviceCommandQueue submits to that
 * device's single-thread executor. The synchronous invoke therefore blocks a worker thread instead
 * of the caller's thread, and results reach the caller only through the request's response
 * handler.
 */
package com.jaltatia.iot.devices;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;

public class DeviceCommand implements Runnable {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(DeviceCommand.class);

    private SmartDevice device;
    private IOTRequest command;

    public DeviceCommand(SmartDevice device, IOTRequest command) {
        this.device = device;
        this.command = command;
    }

    public SmartDevice getDevice() {
        return device;
    }

    public void setDevice(SmartDevice device) {
        this.device = device;
    }

    public IOTRequest getCommand() {
        return command;
    }

    public void setCommand(IOTRequest command) {
        this.command = command;
    }

    /**
     * Any Exception from invoke, or from the handler itself, is logged and becomes an error
     * response via command.clone(e). A handler that throws is therefore called a second time with
     * that error. With no handler, the response is dropped.
     */
    @Override
    public void run() {
        try {
            // call the device
            IOTResponse response = device.invoke(command);
            if (command.getResponseHandler() != null) {
                // if there is a callback registered, call it with the response
                command.getResponseHandler().handle(response);
            }
        } catch (Exception e) {
            logger.logSevereWithThrowable(e.getMessage(), e);
            if (command.getResponseHandler() != null) {
                // if there is a callback registered, call it with the error
                command.getResponseHandler().handle(command.clone(e));
            }
        }

    }
}
