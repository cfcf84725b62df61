/*
 * Request subclass with no fields; getMethod names the operation getScheduleCount.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class GetScheduleCountRequest extends Request {

    @Override
    public String getMethod() {
        return "getScheduleCount";
    }
}
