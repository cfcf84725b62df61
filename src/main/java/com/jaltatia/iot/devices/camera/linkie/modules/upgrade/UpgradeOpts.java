/*
 * Holds the upgrade options from "get_opts": download_firmware, download_cancel and
 * download_status, each null when its key was absent. Upgrade reads the cancel and status fields
 * to report support, and clone keeps the same set of present keys.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.upgrade;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class UpgradeOpts {
    @SerializedName(value = "download_firmware")
    private BaseOptsBeen downloadFirmware;

    @SerializedName(value = "download_cancel")
    private BaseOptsBeen downloadCancel;

    @SerializedName(value = "download_status")
    private BaseOptsBeen downloadStatus;

    @Override
    public UpgradeOpts clone() {
        // Each present option is copied with its own clone. Absent ones stay null rather than
        // becoming empty objects, which would make the support checks return true.
        UpgradeOpts upgradeOpts = new UpgradeOpts();
        if (downloadFirmware != null) {
            upgradeOpts.setDownloadFirmware(downloadFirmware.clone());
        }
        if (downloadCancel != null) {
            upgradeOpts.setDownloadCancel(downloadCancel.clone());
        }
        if (downloadStatus != null) {
            upgradeOpts.setDownloadStatus(downloadStatus.clone());
        }
        return upgradeOpts;
    }

    public BaseOptsBeen getDownloadFirmware() {
        return downloadFirmware;
    }

    public void setDownloadFirmware(BaseOptsBeen downloadFirmware) {
        this.downloadFirmware = downloadFirmware;
    }

    public BaseOptsBeen getDownloadCancel() {
        // Upgrade.isSupportCancelDownload tests this only for null.
        return downloadCancel;
    }

    public void setDownloadCancel(BaseOptsBeen downloadCancel) {
        this.downloadCancel = downloadCancel;
    }

    public BaseOptsBeen getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(BaseOptsBeen downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
