/*
 * Response holding two Integer seconds counts, one for flashing and one for rebooting; either
 * stays null unless it is set.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class UpdateFwResponse extends Response {
    private Integer flashSecond;
    private Integer rebootSecond;

    public Integer getFlashSecond() {
        return flashSecond;
    }

    public void setFlashSecond(Integer flashSecond) {
        this.flashSecond = flashSecond;
    }

    public Integer getRebootSecond() {
        return rebootSecond;
    }

    public void setRebootSecond(Integer rebootSecond) {
        this.rebootSecond = rebootSecond;
    }
}
