/*
 * Request with no fields of its own whose getMethod returns "setReboot".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetRebootRequest extends Request {

    @Override
    public String getMethod() {
        return "setReboot";
    }
}
