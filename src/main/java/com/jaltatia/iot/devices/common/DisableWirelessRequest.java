/*
 * Request with no fields of its own whose getMethod returns "disableWireless".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class DisableWirelessRequest extends Request {

    @Override
    public String getMethod() {
        return "disableWireless";
    }
}
