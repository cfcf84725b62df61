/*
 * Request with no fields of its own whose getMethod returns "getSmtpEnable".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetSmtpEnableRequest extends Request {

    @Override
    public String getMethod() {
        return "getSmtpEnable";
    }
}
