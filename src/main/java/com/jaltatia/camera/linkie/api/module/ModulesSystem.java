/*
 * Gson-mapped holder whose getModuleNames field is read from and written to the JSON key
 * "get_module_names", exposed through a plain getter and setter.
 */
package com.jaltatia.camera.linkie.api.module;

import com.google.gson.annotations.SerializedName;

public class ModulesSystem {
    @SerializedName("get_module_names")
    private GetModuleNames getModuleNames;

    public GetModuleNames getGetModuleNames() {
        return getModuleNames;
    }

    public void setGetModuleNames(GetModuleNames getModuleNames) {
        this.getModuleNames = getModuleNames;
    }

}
