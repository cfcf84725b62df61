/*
 * Request with no fields of its own whose getMethod returns "getDeviceContext".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetDeviceContextRequest extends Request {

    @Override
    public String getMethod() {
        return "getDeviceContext";
    }
}
