/*
 * Request with no fields of its own whose getMethod returns "setSmtpEnable".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetSmtpEnableRequest extends Request {

    @Override
    public String getMethod() {
        return "setSmtpEnable";
    }
}
