/*
 * Wraps the SD card module data ("get_modules") and options ("get_opts") parsed from JSON, and
 * clones each present part through its own clone method.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.sdCard;

import com.google.gson.annotations.SerializedName;

public class SdCard {

    @SerializedName("get_modules")
    private SdCardModule module;

    @SerializedName("get_opts")
    private SdCardOpts opts;

    public SdCardModule getModule() {
        return module;
    }

    public void setModule(SdCardModule module) {
        this.module = module;
    }

    public SdCardOpts getOpts() {
        return opts;
    }

    public void setOpts(SdCardOpts opts) {
        this.opts = opts;
    }

    @Override
    public SdCard clone() {
        SdCard clone = new SdCard();
        if (module != null) {
            clone.setModule(module.clone());
        }
        if (opts != null) {
            clone.setOpts(opts.clone());
        }
        return clone;
    }

    public boolean isSupportFormat() {
        // Format support depends only on whether a "format_sd_card" option was reported; its
        // contents are not checked.
        return opts != null && opts.getFormatSdCard() != null;
    }
}
