/*
 * Request with no fields of its own whose getMethod returns "getAutoReboot".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetAutoRebootRequest extends Request {

    @Override
    public String getMethod() {
        return "getAutoReboot";
    }
}
