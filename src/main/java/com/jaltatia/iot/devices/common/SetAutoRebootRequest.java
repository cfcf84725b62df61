/*
 * Builds a request with the fixed method name setAutoReboot. It carries the enable flag as a
 * string and a nested AutoRebootTime. Unlike GetAutoRebootResponse, it holds no done-state field.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetAutoRebootRequest extends Request {
    /**
     * 是否定时重启.
     */
    private String autoRebootEnable;
    /**
     * 定时重启时间.
     */
    private AutoRebootTime autoRebootTime;

    public String getAutoRebootEnable() {
        return autoRebootEnable;
    }

    public void setAutoRebootEnable(String autoRebootEnable) {
        this.autoRebootEnable = autoRebootEnable;
    }

    public AutoRebootTime getAutoRebootTime() {
        return autoRebootTime;
    }

    public void setAutoRebootTime(AutoRebootTime autoRebootTime) {
        this.autoRebootTime = autoRebootTime;
    }

    @Override
    public String getMethod() {
        return "setAutoReboot";
    }
}
