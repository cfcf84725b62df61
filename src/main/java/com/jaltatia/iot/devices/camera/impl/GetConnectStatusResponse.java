/*
 * Response subclass holding one SpeakConnectionStatus through a plain getter and setter. The field
 * stays null until the setter runs, and the enum offers only CONNECTED.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.devices.camera.SpeakConnectionStatus;

public class GetConnectStatusResponse extends Response {
    private SpeakConnectionStatus speakConnectionStatus;

    public SpeakConnectionStatus getSpeakConnectionStatus() {
        return speakConnectionStatus;
    }

    public void setSpeakConnectionStatus(SpeakConnectionStatus speakConnectionStatus) {
        this.speakConnectionStatus = speakConnectionStatus;
    }
}
