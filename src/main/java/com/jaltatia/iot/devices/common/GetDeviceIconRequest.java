/*
 * Request with no fields of its own whose getMethod returns "getDeviceIcon".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetDeviceIconRequest extends Request {

    @Override
    public String getMethod() {
        return "getDeviceIcon";
    }
}
