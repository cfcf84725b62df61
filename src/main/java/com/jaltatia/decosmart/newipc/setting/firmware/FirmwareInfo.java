/*
 * Holds a device's latest-firmware details: the target version, a summary, a status flag, an
 * upgrade level and an update-success flag. hasFirmwareInfo decides whether enough is known for
 * the activity to open on the upgrade page. The level setter turns text into a
 * FirmwareUpdateLevel.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.text.TextUtils;

public class FirmwareInfo {
    // 是否有固件信息
    private boolean hasFirmwareComponent;

    // 最新固件版本
    private String lastFirmwareVersion;

    // 固件升级摘要
    private String firmwareSummary;

    // 固件状态否正常
    private boolean normal = true;

    // 升级级别
    private FirmwareUpdateLevel firmwareUpgradeLevel;

    // 升级固件后的结果: 是否成功
    private boolean updateSuccess;

    public boolean hasFirmwareInfo() {
        // Both fields must be non-null; an empty string still counts as present.
        return lastFirmwareVersion != null && firmwareSummary != null;
    }

    public String getLastFirmwareVersion() {
        return lastFirmwareVersion;
    }

    public void setLastFirmwareVersion(String lastFirmwareVersion) {
        this.lastFirmwareVersion = lastFirmwareVersion;
    }

    public String getFirmwareSummary() {
        return firmwareSummary;
    }

    public void setFirmwareSummary(String firmwareSummary) {
        this.firmwareSummary = firmwareSummary;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    public FirmwareUpdateLevel getFirmwareUpgradeLevel() {
        return firmwareUpgradeLevel;
    }

    /**
     * Example: "2" gives LEVEL2, while null, "", "abc" and "7" give 0, 0, 0 and 7, and each of
     * those makes the level null.
     */
    public void setFirmwareUpgradeLevel(String firmwareUpgradeLevel) {
        int level = parseLevel(firmwareUpgradeLevel);
        this.firmwareUpgradeLevel = FirmwareUpdateLevel.makeFirmwareUpdateLevel(level);
    }

    private int parseLevel(String firmwareUpgradeLevel) {
        int level = 0;
        if (!TextUtils.isEmpty(firmwareUpgradeLevel)) {
            try {
                level = Integer.parseInt(firmwareUpgradeLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return level;
    }

    public void setHasFirmwareComponent(boolean hasFirmwareComponent) {
        this.hasFirmwareComponent = hasFirmwareComponent;
    }
}
