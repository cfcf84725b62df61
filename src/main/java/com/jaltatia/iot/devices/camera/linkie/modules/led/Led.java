/*
 * Holds a camera's LED capability as Gson reads it: the "get_modules" key fills the module
 * description and the "get_opts" key fills its options. clone builds the copy from each part's own
 * clone, and a part that was never parsed stays null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.led;

import com.google.gson.annotations.SerializedName;

public class Led {
    @SerializedName("get_modules")
    private LedModule module;
    @SerializedName("get_opts")
    private LedOpts opts;

    public LedModule getModule() {
        return module;
    }

    public void setModule(LedModule module) {
        this.module = module;
    }

    public LedOpts getOpts() {
        return opts;
    }

    public void setOpts(LedOpts opts) {
        this.opts = opts;
    }

    @Override
    public Led clone() {
        Led led = new Led();
        if(this.module!=null){
            led.setModule(this.module.clone());
        }
        if(this.opts!=null){
            led.setOpts(this.opts.clone());
        }
        return led;
    }
}
