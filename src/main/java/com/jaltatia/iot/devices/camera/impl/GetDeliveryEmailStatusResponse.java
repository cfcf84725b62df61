/*
 * Response carrying whether delivery email is enabled and who receives it.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;

public class GetDeliveryEmailStatusResponse extends Response {

    /**
     * The enable flag is held as a String, not a Boolean, so callers must compare its text
     * themselves.
     */
    private String isEnable;

    private String receiver;

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
