/*
 * Holds a camera's pan-tilt capability as the JSON "get_modules" and "get_opts" blocks, either
 * possibly null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.ptz;

import com.google.gson.annotations.SerializedName;

public class Ptz {

    @SerializedName(value = "get_modules")
    private PtzModule module;

    @SerializedName(value = "get_opts")
    private PtzOpts opts;

    public PtzModule getModule() {
        return module;
    }

    public void setModule(PtzModule module) {
        this.module = module;
    }

    public PtzOpts getOpts() {
        return opts;
    }

    public void setOpts(PtzOpts opts) {
        this.opts = opts;
    }


    /**
     * Clones each present block into a new holder; the module clone is protected and reachable
     * here only through the shared package.
     */
    @Override
    public Ptz clone() {
        Ptz clone = new Ptz();
        if (module != null) {
            clone.setModule(module.clone());
        }
        if (opts != null) {
            clone.setOpts(opts.clone());
        }
        return clone;
    }
}
