/*
 * Module description for motion tracking: the base version and name plus a flag read from
 * "need_MD_enable".
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionTracking;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class MotionTrackingModule extends BaseModuleBeen {

    @SerializedName(value = "need_MD_enable")
    private Boolean needMdEnable;

    /**
     * Copies version, name and the flag into a new instance; the flag is an immutable boxed
     * Boolean, so passing the same object across is enough and a null flag stays null.
     */
    @Override
    protected MotionTrackingModule clone() {
        MotionTrackingModule cloneBeen = new MotionTrackingModule();
        cloneBeen.setVersion(this.getVersion());
        cloneBeen.setName(this.getName());
        cloneBeen.setNeedMdEnable(this.getNeedMdEnable());
        return cloneBeen;
    }

    public Boolean getNeedMdEnable() {
        return needMdEnable;
    }

    public void setNeedMdEnable(Boolean needMdEnable) {
        this.needMdEnable = needMdEnable;
    }
}
