/*
 * Gathers the device, firmware, hardware and OEM ids, the current firmware version, a locale and a
 * server URL for a "getIntlFwVersions" call. Every property is an independent string stored
 * unchanged, null when unset, with no checks.
 */
package com.jaltatia.tplink.appserver.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for the "getIntlFwVersions" method of the app server.
 */
public class GetIntlFwVersionsRequest extends Request {

    private String deviceId;
    private String firmwareId;
    private String hardwareId;
    private String oemId;
    /**
     * Passed through as an opaque string; this class does no version parsing or comparison.
     */
    private String currentFirmwareVersion;
    private String locale;
    /**
     * Stored as given; null if the setter is never called.
     */
    private String appServerUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public void setCurrentFirmwareVersion(String currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    @Override
    public String getMethod() {
        // Constant name. GetIntlFwListRequest has the same fields and differs from this class only
        // in this value.
        return "getIntlFwVersions";
    }
}
