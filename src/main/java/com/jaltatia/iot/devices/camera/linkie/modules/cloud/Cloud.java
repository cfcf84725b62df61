/*
 * Wraps the cloud capability data from the "get_modules" key and the options from "get_opts".
 * CameraModules.isSupportCloud treats a non-null module as support, and clone copies each part
 * through its own clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

import com.google.gson.annotations.SerializedName;

public class Cloud {
    @SerializedName("get_modules")
    private CloudModule module;
    @SerializedName("get_opts")
    private CloudOpts opts;

    public CloudModule getModule() {
        return module;
    }

    public void setModule(CloudModule module) {
        this.module = module;
    }

    public CloudOpts getOpts() {
        return opts;
    }

    public void setOpts(CloudOpts opts) {
        this.opts = opts;
    }

    @Override
    public Cloud clone() {
        Cloud cloud = new Cloud();

        if (module != null) {
            // CloudModule.clone is protected, but it can be called here because both classes are
            // in the same package.
            cloud.setModule(module.clone());
        }
        if (opts != null) {
            cloud.setOpts(opts.clone());
        }

        return cloud;
    }
}
