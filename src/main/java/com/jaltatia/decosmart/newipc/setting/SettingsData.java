/*
 * Mutable holder with one field per group of camera settings. The cache objects are stored by
 * reference, so a change made through their own setters is seen here too. Most switches have two
 * setters: a boolean one for values the app sets, and a String one that maps the camera's text
 * through isOn. A String setter stores false for any text that OptionSwitch.fromString does not
 * map to ON. Fields start as null or false until set.
 */
package com.jaltatia.decosmart.newipc.setting;

import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.LightFrequencyMode;
import com.jaltatia.cameranetwork.model.OptionSwitch;

/**
 * The last setting values read from or written to one camera, kept by its SettingsRepository.
 * Switch values arrive from the camera as "on"/"off" strings and are kept as booleans.
 */
public class SettingsData {
    private String mac;
    private DeviceInfoCache deviceInfoCache;
    private CameraInfoCache cameraInfo;
    private NetworkInfoCache networkInfo;
    private AccountInfoCache accountInfo;
    private OsdInfoCache osdConfig;
    private SdCardInfoCache sdCardInfoCache;
    private LightFrequencyMode lightFrequencyMode;
    private FirmwareUpdateStatus firmwareUpdateStatus;
    private boolean hasNewFirmware;
    private boolean ledEnable;
    private boolean recordEnable;
    private boolean autoRebootEnable;
    private boolean imageFlipEnable;
    private String timezone;
    private String zoneId;
    private String ipAddress;

    /**
     * For example, "on" maps to ON and gives true, while "off" gives false.
     */
    private static boolean isOn(String value) {
        return OptionSwitch.fromString(value) == OptionSwitch.ON;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceInfoCache(DeviceInfoCache deviceInfoCache) {
        this.deviceInfoCache = deviceInfoCache;
    }

    public CameraInfoCache getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfoCache cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public NetworkInfoCache getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfoCache networkInfo) {
        this.networkInfo = networkInfo;
    }

    public AccountInfoCache getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoCache accountInfo) {
        this.accountInfo = accountInfo;
    }

    public OsdInfoCache getOsdConfig() {
        return osdConfig;
    }

    public void setOsdConfig(OsdInfoCache osdConfig) {
        this.osdConfig = osdConfig;
    }

    public SdCardInfoCache getSdCardInfoCache() {
        return sdCardInfoCache;
    }

    public void setSdCardInfoCache(SdCardInfoCache sdCardInfoCache) {
        this.sdCardInfoCache = sdCardInfoCache;
    }

    public LightFrequencyMode getLightFrequencyMode() {
        return lightFrequencyMode;
    }

    public void setLightFrequencyMode(LightFrequencyMode lightFrequencyMode) {
        this.lightFrequencyMode = lightFrequencyMode;
    }

    public void setFirmwareUpdateStatus(FirmwareUpdateStatus firmwareUpdateStatus) {
        this.firmwareUpdateStatus = firmwareUpdateStatus;
    }

    public void setHasNewFirmware(boolean hasNewFirmware) {
        this.hasNewFirmware = hasNewFirmware;
    }

    public boolean getLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(boolean ledEnable) {
        this.ledEnable = ledEnable;
    }

    public void setLedEnable(String ledEnable) {
        this.ledEnable = isOn(ledEnable);
    }

    public boolean getRecordEnable() {
        return recordEnable;
    }

    /**
     * recordEnable has only this String setter, so it can be set only from the camera's text form.
     */
    public void setRecordEnable(String recordEnable) {
        this.recordEnable = isOn(recordEnable);
    }

    public boolean getAutoRebootEnable() {
        return autoRebootEnable;
    }

    /**
     * Despite its name, this setter fills autoRebootEnable, which getAutoRebootEnable reads back.
     */
    public void setRebootEnable(boolean rebootEnable) {
        this.autoRebootEnable = rebootEnable;
    }

    public void setRebootEnable(String rebootEnable) {
        this.autoRebootEnable = isOn(rebootEnable);
    }

    public boolean getImageFlipEnable() {
        return imageFlipEnable;
    }

    public void setImageFlipEnable(boolean imageFlipEnable) {
        this.imageFlipEnable = imageFlipEnable;
    }

    /**
     * The flip value goes through the same on/off mapping, so any text that does not map to ON
     * leaves the image unflipped.
     */
    public void setImageFlipEnable(String flipType) {
        this.imageFlipEnable = isOn(flipType);
    }

    public String getTimezone() {
        return timezone;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * The offset and zone id are written together, so a reader never sees one updated without the
     * other.
     */
    public void setTimezone(String timezone, String zoneId) {
        this.timezone = timezone;
        this.zoneId = zoneId;
    }

    /** The offset shown for the zone and the zone's region id, as chosen on the timezone screen. */
    public void updateTimezone(String offset, String region) {
        setTimezone(offset, region);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * This field is separate from the ipAddress inside DeviceInfoCache, so the two can differ.
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
