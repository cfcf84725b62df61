/*
 * Request with no fields of its own whose getMethod returns "setTimeZone".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetTimeZoneRequest extends Request {

    @Override
    public String getMethod() {
        return "setTimeZone";
    }
}
