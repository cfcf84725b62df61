/*
 * Request carrying a day/night mode for the camera. getMethod names the remote method
 * "setDayNightMode".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.DayNightMode;

public class SetDayNightModeRequest extends Request {
    private DayNightMode dayNightMode;

    public DayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    @Override
    public String getMethod() {
        return "setDayNightMode";
    }
}
