/*
 * LED request whose getMethod returns "setLed"; the enable value is a nullable Integer, the same
 * type GetLedResponse holds.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetLedRequest extends Request {
    private Integer enable;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    @Override
    public String getMethod() {
        return "setLed";
    }
}
