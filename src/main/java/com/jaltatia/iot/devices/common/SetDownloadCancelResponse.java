/*
 * Response with a reboot flag and a reboot seconds count; both are boxed types, so either stays
 * null unless it is set.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class SetDownloadCancelResponse extends Response {
    private Boolean reboot;
    private Integer rebootSecond;

    public Boolean getReboot() {
        return reboot;
    }

    public void setReboot(Boolean reboot) {
        this.reboot = reboot;
    }

    public Integer getRebootSecond() {
        return rebootSecond;
    }

    public void setRebootSecond(Integer rebootSecond) {
        this.rebootSecond = rebootSecond;
    }
}
