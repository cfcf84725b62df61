/*
 * Request with no fields of its own whose getMethod returns "getLed".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetLedRequest extends Request {

    @Override
    public String getMethod() {
        return "getLed";
    }
}
