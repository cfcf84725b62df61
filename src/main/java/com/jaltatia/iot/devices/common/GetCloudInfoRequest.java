/*
 * Request with no fields of its own whose getMethod returns "getCloudInfo".
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class GetCloudInfoRequest extends Request {

    @Override
    public String getMethod() {
        return "getCloudInfo";
    }
}
