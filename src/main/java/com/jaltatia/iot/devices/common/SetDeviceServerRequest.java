/*
 * Request carrying one device server string; getMethod returns the fixed name "setDeviceServer"
 * for this request.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetDeviceServerRequest extends Request {
    private String deviceServer;

    @Override
    public String getMethod() {
        return "setDeviceServer";
    }

    public String getDeviceServer() {
        return deviceServer;
    }

    public void setDeviceServer(String deviceServer) {
        this.deviceServer = deviceServer;
    }
}
