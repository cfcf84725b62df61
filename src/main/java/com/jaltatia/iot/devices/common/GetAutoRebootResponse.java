/*
 * Carries the auto-reboot settings a device reports back, as a Response subclass with plain
 * getters and setters and no logic. The enable flag and done state are strings rather than
 * booleans, so callers compare them as text. The reboot time is a nested AutoRebootTime.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetAutoRebootResponse extends Response {
    /**
     * 是否定时重启.
     */
    private String autoRebootEnable;
    /**
     * 定时重启是否完成.
     */
    private String autoRebootDoneState;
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

    public String getAutoRebootDoneState() {
        return autoRebootDoneState;
    }

    public void setAutoRebootDoneState(String autoRebootDoneState) {
        this.autoRebootDoneState = autoRebootDoneState;
    }

    public AutoRebootTime getAutoRebootTime() {
        return autoRebootTime;
    }

    public void setAutoRebootTime(AutoRebootTime autoRebootTime) {
        this.autoRebootTime = autoRebootTime;
    }
}
