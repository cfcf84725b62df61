package com.jaltatia.iot.devices;

import com.jaltatia.iot.devices.common.FirmwareDownloadProgress;
import com.jaltatia.iot.devices.common.UpdateFwResponse;

/**
 * The steps of a firmware upgrade on one device: download, watch the download, flash, and check
 * the device once it is back.
 */
public interface FirmwareUpgradeAgent {

    UpdateFwResponse downloadFirmware();

    FirmwareDownloadProgress getFirmwareDownloadProgress();

    void flashFirmware();

    boolean checkFirmwareUpgradeResult(DeviceContext oldDeviceContext);

    Integer getDefaultRebootTimeInSeconds();

    Integer getDefaultFlashFirmwareTimeInSeconds();
}
