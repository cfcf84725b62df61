/*
 * Request with no fields of its own whose getMethod returns "getSmtp".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetSmtpRequest extends Request {

    @Override
    public String getMethod() {
        return "getSmtp";
    }
}
