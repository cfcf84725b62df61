/*
 * Response payload with the auto-reboot setting: an enable value held as a String and an
 * AutoRebootTime object, both stored and returned as given, with no checks.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class SetAutoRebootResponse extends Response {
    private String autoRebootEnable;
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
}
