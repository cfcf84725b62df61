/*
 * Holds the crying-detect data read by Gson, with the module part under the JSON key "get_modules"
 * and the options under "get_opts". clone builds a new holder and deep-copies each part that is
 * present, leaving absent parts null. The three support checks read only the module's
 * notifications list, never the options.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cryingDetect;

import com.google.gson.annotations.SerializedName;

public class CryingDetect {
    @SerializedName(value = "get_modules")
    private CryingDetectModule module;
    @SerializedName(value = "get_opts")
    private CryingDetectOpts opts;

    public CryingDetectModule getModule() {
        return module;
    }

    public void setModule(CryingDetectModule module) {
        this.module = module;
    }

    public CryingDetectOpts getOpts() {
        return opts;
    }

    public void setOpts(CryingDetectOpts opts) {
        this.opts = opts;
    }

    @Override
    public CryingDetect clone() {
        CryingDetect cryingDetect = new CryingDetect();
        if (module != null) {
            cryingDetect.setModule(module.clone());
        }
        if (opts != null) {
            cryingDetect.setOpts(opts.clone());
        }
        return cryingDetect;
    }

    /**
     * Each check is false when the module or its list is null. Otherwise it needs an element
     * exactly equal to its string, so a list of ["SMTP"] makes only isSupportSMTP true.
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
