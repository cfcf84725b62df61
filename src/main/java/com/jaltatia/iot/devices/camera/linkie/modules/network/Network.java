/*
 * Holds a camera's network capability as the JSON "get_modules" and "get_opts" blocks; clone
 * builds a new holder and clones only the blocks that are present, leaving absent ones null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.network;

import com.google.gson.annotations.SerializedName;

public class Network {


    @SerializedName(value = "get_modules")
    private NetworkModule module;

    @SerializedName(value = "get_opts")
    private NetworkOpts opts;

    public NetworkModule getModule() {
        return module;
    }

    public void setModule(NetworkModule module) {
        this.module = module;
    }

    public NetworkOpts getOpts() {
        return opts;
    }

    public void setOpts(NetworkOpts opts) {
        this.opts = opts;
    }


    /**
     * NetworkModule.clone is protected, so this call depends on both classes sharing a package.
     */
    @Override
    public Network clone() {
        Network cloneBeen = new Network();
        if (module != null) {
            cloneBeen.setModule(module.clone());
        }
        if (opts != null) {
            cloneBeen.setOpts(opts.clone());
        }
        return cloneBeen;
    }
}
