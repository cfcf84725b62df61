/*
 * Options block for motion tracking with an "enable" entry and a "timeout" entry, each optional;
 * clone copies only the entries that are present.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionTracking;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class MotionTrackingOpts {

    @SerializedName(value = "enable")
    private BaseOptsBeen enable;

    @SerializedName(value = "timeout")
    private MotionTrackingTimeout motionTrackingTimeout;


    /**
     * A null entry is skipped and stays null in the copy; a present one is replaced by whatever
     * that entry's own clone returns, so each entry type decides how deep its copy goes.
     */
    @Override
    public MotionTrackingOpts clone() {
        MotionTrackingOpts cloneBeen = new MotionTrackingOpts();
        if (enable != null) {
            cloneBeen.setEnable(enable.clone());
        }

        if (motionTrackingTimeout != null) {
            cloneBeen.setMotionTrackingTimeout(motionTrackingTimeout.clone());
        }
        return cloneBeen;
    }

    public BaseOptsBeen getEnable() {
        return enable;
    }

    public void setEnable(BaseOptsBeen enable) {
        this.enable = enable;
    }

    public MotionTrackingTimeout getMotionTrackingTimeout() {
        return motionTrackingTimeout;
    }

    public void setMotionTrackingTimeout(MotionTrackingTimeout motionTrackingTimeout) {
        this.motionTrackingTimeout = motionTrackingTimeout;
    }
}
