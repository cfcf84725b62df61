/*
 * Request with no fields of its own whose getMethod returns "getTime".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetTimeRequest extends Request {

    @Override
    public String getMethod() {
        return "getTime";
    }
}
