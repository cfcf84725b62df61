/*
 * Carries the system module values from "get_modules": the alias byte limit and the auto-reboot
 * flag, on top of the shared version and name.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.system;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

public class SystemModule extends BaseModuleBeen {

    @SerializedName(value = "alias_max_len_in_bytes")
    private Integer aliasMaxLenInBytes;

    /**
     * Kept as a String. System.isSupportAutoReboot only tests it for null, so its text does not
     * change that answer.
     */
    @SerializedName(value = "auto_reboot_supported")
    private String autoRebootSupported;

    public Integer getAliasMaxLenInBytes() {
        return aliasMaxLenInBytes;
    }

    public void setAliasMaxLenInBytes(Integer aliasMaxLenInBytes) {
        this.aliasMaxLenInBytes = aliasMaxLenInBytes;
    }

    public String getAutoRebootSupported() {
        return autoRebootSupported;
    }

    public void setAutoRebootSupported(String autoRebootSupported) {
        this.autoRebootSupported = autoRebootSupported;
    }

    @Override
    protected SystemModule clone() {
        // Copies version and name from the base and both fields of this class. The Integer and
        // String values are immutable, so neither object can change the other through them.
        SystemModule systemModule = new SystemModule();
        systemModule.setVersion(getVersion());
        systemModule.setName(getName());
        systemModule.setAliasMaxLenInBytes(getAliasMaxLenInBytes());
        systemModule.setAutoRebootSupported(autoRebootSupported);
        return systemModule;
    }
}
