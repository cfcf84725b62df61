/*
 * Holds the motion-detection options: an enable flag, a sensitivity setting and a detection
 * region, each parsed from its JSON key. MotionDetect treats each non-null field as a supported
 * feature. clone copies each present field through its own clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class MotionDetectOpts {
    @SerializedName("is_enable")
    private BaseOptsBeen isEnable;
    @SerializedName("sensitivity")
    private BaseOptsBeen sensitivity;
    @SerializedName("detect_region")
    private MotionDetectRegion detectRegion;

    @Override
    public MotionDetectOpts clone() {
        MotionDetectOpts opts = new MotionDetectOpts();
        if (this.isEnable != null) {
            opts.setIsEnable(this.isEnable.clone());
        }
        if (this.sensitivity != null) {
            opts.setSensitivity(this.sensitivity.clone());
        }
        if (this.detectRegion != null) {
            opts.setDetectRegion(this.detectRegion.clone());
        }
        return opts;
    }

    public BaseOptsBeen getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(BaseOptsBeen isEnable) {
        this.isEnable = isEnable;
    }

    public BaseOptsBeen getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(BaseOptsBeen sensitivity) {
        this.sensitivity = sensitivity;
    }

    public MotionDetectRegion getDetectRegion() {
        return detectRegion;
    }

    public void setDetectRegion(MotionDetectRegion detectRegion) {
        this.detectRegion = detectRegion;
    }
}
