/*
 * Request with no fields of its own whose getMethod returns "setSmtpTest".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetSmtpTestRequest extends Request {

    @Override
    public String getMethod() {
        return "setSmtpTest";
    }
}
