/*
 * Wraps the LED "state" option read from JSON; clone gives the copy the state's own clone, or
 * leaves it null when no state was parsed.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.led;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class LedOpts {
    @SerializedName("state")
    private BaseOptsBeen ledState;

    @Override
    public LedOpts clone() {
        LedOpts opts = new LedOpts();
        if (this.ledState != null) {
            opts.setLedState(this.ledState.clone());
        }
        return opts;
    }

    public BaseOptsBeen getLedState() {
        return ledState;
    }

    public void setLedState(BaseOptsBeen ledState) {
        this.ledState = ledState;
    }
}
