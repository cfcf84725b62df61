/*
 * Day/night options holding the "mode" entry as a BaseOptsBeen; clone gives the copy its own
 * cloned entry and keeps null as null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dayNight;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class DayNightOpts {
    @SerializedName(value = "mode")
    private BaseOptsBeen mode;

    public BaseOptsBeen getMode() {
        return mode;
    }

    public void setMode(BaseOptsBeen mode) {
        this.mode = mode;
    }

    @Override
    protected DayNightOpts clone() {
        DayNightOpts dayNightOpts = new DayNightOpts();
        if (mode != null) {
            dayNightOpts.setMode(mode.clone());
        }
        return dayNightOpts;
    }
}
