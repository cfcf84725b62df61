/*
 * Describes sound detection support from JSON, with module data under "get_modules" and options
 * under "get_opts". The checks on options test only that an option was reported, not its value.
 * The notification checks look for a channel name in the module's notification list, and any
 * missing part makes a check return false.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.soundDetect;

import com.google.gson.annotations.SerializedName;

public class SoundDetect {

    @SerializedName("get_modules")
    private SoundDetectModule module;

    @SerializedName("get_opts")
    private SoundDetectOpts opts;

    public SoundDetectModule getModule() {
        return module;
    }

    public void setModule(SoundDetectModule module) {
        this.module = module;
    }

    public SoundDetectOpts getOpts() {
        return opts;
    }

    public void setOpts(SoundDetectOpts opts) {
        this.opts = opts;
    }

    @Override
    public SoundDetect clone() {
        SoundDetect clone = new SoundDetect();
        if (module != null) {
            clone.setModule(module.clone());
        }
        if (opts != null) {
            clone.setOpts(opts.clone());
        }
        return clone;
    }

    public boolean isSupportDetectEnable() {
        return opts != null && opts.getIsEnable() != null;
    }

    public boolean isSupportDetectThreshold() {
        return opts != null && opts.getThreshold() != null;
    }

    public boolean isSupportDetectSensitivity() {
        return opts != null && opts.getSensitivity() != null;
    }

    public boolean isSupportAppNotification() {
        // Each notification check matches an exact list entry: "cloud push" here, "AWS" for email
        // and "SMTP" below. Any difference in case or spacing gives false.
        return module != null && module.getNotifications() != null && this.module.getNotifications().contains("cloud push");
    }

    public boolean isSupportEmailNotification() {
        return module != null && module.getNotifications() != null && this.module.getNotifications().contains("AWS");
    }

    public boolean isSupportSMTP() {
        return module != null && module.getNotifications() != null && this.module.getNotifications().contains("SMTP");
    }

    public boolean isSupportSoundThresholdAuto() {
        return opts != null && opts.getThresholdAuto() != null;
    }
}
