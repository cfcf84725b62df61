/*
 * Holds the upgrade section of a device capability record: Gson puts "get_modules" into an
 * UpgradeModule and "get_opts" into UpgradeOpts. clone duplicates each non-null part, and the two
 * support checks report whether the cancel or status option key was present.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.upgrade;

import com.google.gson.annotations.SerializedName;

public class Upgrade {
    //升级参数
    @SerializedName(value = "get_modules")
    private UpgradeModule module;

    @SerializedName(value = "get_opts")
    private UpgradeOpts opts;

    public UpgradeModule getModule() {
        return this.module;
    }

    public void setModule(UpgradeModule module) {
        this.module = module;
    }

    public UpgradeOpts getOpts() {
        return this.opts;
    }

    public void setOpts(UpgradeOpts opts) {
        this.opts = opts;
    }

    @Override
    public Upgrade clone() {
        // Null parts stay null in the copy, so its support answers match the original's.
        Upgrade upgrade = new Upgrade();
        if (module != null) {
            UpgradeModule upgradeModule = module.clone();
            upgrade.setModule(upgradeModule);
        }
        if (opts != null) {
            UpgradeOpts upgradeOpts = opts.clone();
            upgrade.setOpts(upgradeOpts);
        }
        return upgrade;
    }

    /**
     * True only when opts exists and carries a "download_cancel" object. An empty object {} is
     * enough.
     */
    public boolean isSupportCancelDownload() {
        if (opts != null && opts.getDownloadCancel() != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportGetDownloadStatus() {
        if (opts != null && opts.getDownloadStatus() != null) {
            return true;
        } else {
            return false;
        }
    }
}
