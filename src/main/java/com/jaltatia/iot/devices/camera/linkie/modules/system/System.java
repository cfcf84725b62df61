/*
 * Holds the system section of a device capability record as Gson fills it: "get_modules" becomes a
 * SystemModule and "get_opts" a SystemOpts. clone copies each non-null part through that part's
 * own clone. Every isSupport method answers only by checking whether a key object was present
 * after parsing.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.system;

import com.google.gson.annotations.SerializedName;

public class System {

    //系统参数
    @SerializedName(value = "get_modules")
    private SystemModule module;

    @SerializedName(value = "get_opts")
    private SystemOpts opts;

    public SystemModule getModule() {
        return this.module;
    }

    public void setModule(SystemModule module) {
        this.module = module;
    }

    public SystemOpts getOpts() {
        return this.opts;
    }

    public void setOpts(SystemOpts opts) {
        this.opts = opts;
    }

    @Override
    public System clone() {
        // A null part stays null in the copy, so the copy gives the same answer as the original to
        // each isSupport method.
        System system = new System();
        if (module != null) {
            SystemModule systemModule = module.clone();
            system.setModule(systemModule);
        }
        if (opts != null) {
            SystemOpts systemOpts = opts.clone();
            system.setOpts(systemOpts);
        }
        return system;
    }

    /**
     * 设置别名 by LinkIE
     */
    public boolean isSupportSetAliasByLinkie() {
        if (opts != null && opts.getAliasBase64() != null) {
            //key存在则支持
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取系统状态
     */
    public boolean isSupportGetSystemStatus() {
        if (opts != null && opts.getSysStatus() != null) {
            //key存在则支持
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否支持自动重启
     */
    public boolean isSupportAutoReboot() {
        // Unlike the other checks, this reads the module object, not opts. Any non-null string
        // passes whatever text it holds, so only a missing key or a JSON null gives false.
        if (module != null && module.getAutoRebootSupported() != null) {
            //key存在则支持
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否支持手动重启
     */
    public boolean isSupportReboot() {
        if (opts != null && opts.getReboot() != null) {
            //key存在则支持
            return true;
        } else {
            return false;
        }
    }
}
