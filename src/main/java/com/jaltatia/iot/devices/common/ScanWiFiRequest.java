/*
 * Request with no fields of its own whose getMethod returns "scanWiFi".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class ScanWiFiRequest extends Request {

    @Override
    public String getMethod() {
        return "scanWiFi";
    }
}
