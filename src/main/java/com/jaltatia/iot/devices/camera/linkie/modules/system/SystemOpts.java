/*
 * Collects the system options from "get_opts": alias_base64, sys_status and reboot. Each field is
 * null when its key was absent, and System reads that nullness to decide which operations are
 * supported; clone preserves which keys were present.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.system;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class SystemOpts {

    @SerializedName(value = "alias_base64")
    private SystemBaseOptsBeen aliasBase64;

    @SerializedName(value = "sys_status")
    private BaseOptsBeen SysStatus;

    @SerializedName(value = "reboot")
    private BaseOptsBeen reboot;

    @Override
    protected SystemOpts clone() {
        SystemOpts systemOpts = new SystemOpts();
        if (aliasBase64 != null) {
            // Each present option is copied through its own clone. aliasBase64 goes through the
            // SystemBaseOptsBeen override, so its copy keeps len.
            systemOpts.setAliasBase64(aliasBase64.clone());
        }
        if (SysStatus != null) {
            systemOpts.setSysStatus(SysStatus.clone());
        }
        if (reboot != null) {
            systemOpts.setReboot(reboot.clone());
        }
        return systemOpts;
    }

    public SystemBaseOptsBeen getAliasBase64() {
        return aliasBase64;
    }

    public void setAliasBase64(SystemBaseOptsBeen aliasBase64) {
        this.aliasBase64 = aliasBase64;
    }

    public BaseOptsBeen getSysStatus() {
        return SysStatus;
    }

    public void setSysStatus(BaseOptsBeen sysStatus) {
        SysStatus = sysStatus;
    }

    public BaseOptsBeen getReboot() {
        return reboot;
    }

    public void setReboot(BaseOptsBeen reboot) {
        this.reboot = reboot;
    }
}
