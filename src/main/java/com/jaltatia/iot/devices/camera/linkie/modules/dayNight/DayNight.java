/*
 * Holder for day/night data as read by Gson, with the module under "get_modules" and the options
 * under "get_opts"; clone deep-copies each part through its own clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dayNight;

import com.google.gson.annotations.SerializedName;

/**
 * 昼/夜模式
 */
public class DayNight {
    @SerializedName(value = "get_modules")
    private DayNightModule module;

    @SerializedName(value = "get_opts")
    private DayNightOpts opts;

    public DayNightModule getModule() {
        return module;
    }

    public void setModule(DayNightModule module) {
        this.module = module;
    }

    public DayNightOpts getOpts() {
        return opts;
    }

    public void setOpts(DayNightOpts opts) {
        this.opts = opts;
    }

    @Override
    public DayNight clone() {
        DayNight dayNight = new DayNight();
        // Null parts are skipped, so the copy has null exactly where the original does.
        if (module != null) {
            dayNight.setModule(module.clone());
        }
        if (opts != null) {
            dayNight.setOpts(opts.clone());
        }
        return dayNight;
    }
}
