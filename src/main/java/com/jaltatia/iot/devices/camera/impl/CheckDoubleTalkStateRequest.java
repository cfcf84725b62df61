/*
 * Request carrying a terminal UUID. getMethod names the remote method "checkDoubleTalkState".
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class CheckDoubleTalkStateRequest extends Request {
    private String terminalUUID;

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    @Override
    public String getMethod() {
        return "checkDoubleTalkState";
    }
}
