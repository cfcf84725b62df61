/*
 * Sends the same six String fields as GetIntlFwListReq: device id, fwId, hwId, oemId, current
 * firmware version and locale. It shares no base class with that one, so a field added to one is
 * still absent from the other.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire body of the app server; Gson maps its fields by name.
 */
class GetIntlFwVersionsReq {

    private String deviceId;
    private String fwId;
    private String hwId;
    private String oemId;
    /**
     * Stored verbatim; no version comparison happens in this class.
     */
    private String devFwCurrentVer;
    /**
     * The locale is a free String, and its format is not checked here.
     */
    private String locale;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getDevFwCurrentVer() {
        return devFwCurrentVer;
    }

    public void setDevFwCurrentVer(String devFwCurrentVer) {
        this.devFwCurrentVer = devFwCurrentVer;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
