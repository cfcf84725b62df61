package com.jaltatia.iot.devices.camera.linkie;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every "get_modules" section of a camera module shares. The version names the
 * implementation that DeviceFactory resolves for the module.
 */
public class BaseModuleBeen {
    @SerializedName("version")
    private String version;
    @SerializedName("name")
    private String name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
