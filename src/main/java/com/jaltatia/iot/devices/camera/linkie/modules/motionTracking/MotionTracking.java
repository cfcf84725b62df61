/*
 * Holds a camera's motion-tracking capability as the JSON "get_modules" and "get_opts" blocks,
 * either of which is left null when its key is absent, and offers a copy that tolerates nulls plus
 * a support check.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionTracking;

import com.google.gson.annotations.SerializedName;

public class MotionTracking {

    @SerializedName(value = "get_modules")
    private MotionTrackingModule module;

    @SerializedName(value = "get_opts")
    private MotionTrackingOpts opts;

    public MotionTrackingModule getModule() {
        return module;
    }

    public void setModule(MotionTrackingModule module) {
        this.module = module;
    }

    public MotionTrackingOpts getOpts() {
        return opts;
    }

    public void setOpts(MotionTrackingOpts opts) {
        this.opts = opts;
    }

    @Override
    public MotionTracking clone() {
        MotionTracking cloneBeen = new MotionTracking();
        if (module != null) {
            cloneBeen.setModule(module.clone());
        }
        if (opts != null) {
            cloneBeen.setOpts(opts.clone());
        }
        return cloneBeen;
    }

    /**
     * True only when the opts block exists and has an enable entry; what that entry contains is
     * never looked at.
     */
    public boolean isSupportTrackingEnable() {
        return opts != null && opts.getEnable() != null;
    }
}
