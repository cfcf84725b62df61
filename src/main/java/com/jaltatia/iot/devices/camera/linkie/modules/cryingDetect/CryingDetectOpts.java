/*
 * Crying-detect options holding one BaseOptsBeen under "cry_detect_enable"; clone copies it
 * through BaseOptsBeen.clone, and a null entry stays null in the copy.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cryingDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class CryingDetectOpts {
    @SerializedName(value = "cry_detect_enable")
    private BaseOptsBeen cryDetectEnable;

    @Override
    public CryingDetectOpts clone() {
        CryingDetectOpts opts = new CryingDetectOpts();
        if (cryDetectEnable != null) {
            opts.setCryDetectEnable(cryDetectEnable.clone());
        }
        return opts;
    }

    public BaseOptsBeen getCryDetectEnable() {
        return cryDetectEnable;
    }

    public void setCryDetectEnable(BaseOptsBeen cryDetectEnable) {
        this.cryDetectEnable = cryDetectEnable;
    }
}
