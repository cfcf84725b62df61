/*
 * Pairs a motion-detection module description ("get_modules") with its options ("get_opts"). The
 * isSupport methods turn the parsed data into feature flags. The option checks test whether an
 * option object was present in the JSON, and the notification checks test the module's
 * notification list for exact strings.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionDetect;

import com.google.gson.annotations.SerializedName;

public class MotionDetect {
    @SerializedName("get_modules")
    private MotionDetectModule module;
    @SerializedName("get_opts")
    private MotionDetectOpts opts;

    public MotionDetectModule getModule() {
        return module;
    }

    public void setModule(MotionDetectModule module) {
        this.module = module;
    }

    public MotionDetectOpts getOpts() {
        return opts;
    }

    public void setOpts(MotionDetectOpts opts) {
        this.opts = opts;
    }

    @Override
    public MotionDetect clone() {
        MotionDetect detect = new MotionDetect();
        if (this.module != null) {
            detect.setModule(this.module.clone());
        }
        if (this.opts != null) {
            detect.setOpts(this.opts.clone());
        }
        return detect;
    }

    /**
     * Support here means the option was present in the parsed JSON, not that detection is turned
     * on; a null opts or a missing "is_enable" gives false.
     */
    public boolean isSupportDetectEnable() {
        return   opts != null && opts.getIsEnable()!=null;
    }

    public boolean isSupportDetectSensitivity() {
        return   opts != null &&  opts.getSensitivity()!=null;
    }

    public boolean isSupportDetectRegion() {
        return  opts != null && opts.getDetectRegion()!=null;
    }

    /**
     * The notification checks use List.contains, which compares whole strings with equals. So a
     * list holding "Cloud Push" or "cloud push " makes this false, and a null module or list also
     * gives false.
     */
    public boolean isSupportAppNotification() {
        return module != null && module.getNotifications() != null && module.getNotifications().contains("cloud push");
    }

    public boolean isSupportEmailNotification() {
        return module != null && module.getNotifications() != null && module.getNotifications().contains("AWS");
    }

    public boolean isSupportSMTP() {
        return module != null && module.getNotifications() != null && module.getNotifications().contains("SMTP");
    }
}
