/*
 * Holds the speaker part of a parsed reply: Gson binds the "get_modules" key to a SpeakerModule
 * and the "get_opts" key to a SpeakerOpts. clone builds a new Speaker from clones of whichever
 * branches are set.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.speaker;

import com.google.gson.annotations.SerializedName;

public class Speaker {
    @SerializedName("get_modules")
    private SpeakerModule module;
    @SerializedName("get_opts")
    private SpeakerOpts opts;

    public SpeakerModule getModule() {
        return module;
    }

    public void setModule(SpeakerModule module) {
        this.module = module;
    }

    public SpeakerOpts getOpts() {
        return opts;
    }

    public void setOpts(SpeakerOpts opts) {
        this.opts = opts;
    }

    @Override
    public Speaker clone() {
        // This builds a fresh object instead of calling super.clone, so the class needs no
        // Cloneable. A branch that is null stays null in the copy.
        Speaker obj = new Speaker();
        if (null != module) {
            obj.setModule(module.clone());
        }
        if (null != opts) {
            obj.setOpts(opts.clone());
        }
        return obj;
    }
}
