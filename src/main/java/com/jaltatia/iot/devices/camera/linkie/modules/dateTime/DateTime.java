/*
 * Pairs the date-time module descriptor ("get_modules") with its options ("get_opts") as Gson
 * reads them, and clone copies both through their own clone methods.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.dateTime;

import com.google.gson.annotations.SerializedName;

public class DateTime {
    @SerializedName(value = "get_modules")
    private DateTimeModule module;
    @SerializedName(value = "get_opts")
    private DateTimeOpts opts;

    public DateTimeModule getModule() {
        return module;
    }

    public void setModule(DateTimeModule module) {
        this.module = module;
    }

    public DateTimeOpts getOpts() {
        return opts;
    }

    public void setOpts(DateTimeOpts opts) {
        this.opts = opts;
    }

    @Override
    public DateTime clone() {
        DateTime dateTime = new DateTime();
        // Each part is cloned only when present, so a holder read without one of the keys clones
        // to a holder with that same part null.
        if (module != null) {
            dateTime.setModule(module.clone());
        }
        if (opts != null) {
            dateTime.setOpts(opts.clone());
        }
        return dateTime;
    }
}
