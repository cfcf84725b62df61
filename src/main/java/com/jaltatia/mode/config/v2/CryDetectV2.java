/*
 * Cry-detection setting for the V2 tree holding one enable flag, where copy and clone return
 * deepCopy, a new instance with the same flag.
 */
package com.jaltatia.mode.config.v2;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.mode.config.CryDetect;

public class CryDetectV2 extends CryDetect {

    @SerializedName("enable")
    private Boolean enable;

    @Override
    protected CryDetect copy() {
        return deepCopy();
    }

    @Override
    protected Object clone() {
        return deepCopy();
    }

    @Override
    public Boolean getEnable() {
        return enable;
    }

    @Override
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * The same Boolean is passed across, and a null enable stays null in the copy.
     */
    protected CryDetectV2 deepCopy() {
        CryDetectV2 cryDetectV2 = new CryDetectV2();
        cryDetectV2.setEnable(enable);
        return cryDetectV2;
    }
}
