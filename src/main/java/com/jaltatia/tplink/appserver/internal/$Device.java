/*
 * Describes one device entry from an app server reply: its ids, MAC, model, hardware and firmware
 * versions, alias, status, role and the server URL given for it. Every field is a reference type,
 * so keys the reply omits stay null. None of the accessors validates or converts anything.
 */
package com.jaltatia.tplink.appserver.internal;

/**
 * Wire reply of the app server; Gson maps its fields by name.
 */
class $Device {

    /**
     * Same key name as the deviceId field of GetDeviceInfoReq, SetAliasReq, UnbindDeviceReq and
     * PassthroughReq.
     */
    private String deviceId;
    /**
     * Integer, not int, so a missing status reads as null, and unboxing that null throws.
     */
    private Integer status;
    private String deviceType;
    private String alias;
    private String deviceMac;
    /**
     * hwId, fwId and oemId have the same key names as the matching fields of GetIntlFwListReq and
     * GetIntlFwVersionsReq.
     */
    private String hwId;
    private String deviceModel;
    private String deviceHwVer;
    private String fwId;
    private String oemId;
    private String fwVer;
    /**
     * Kept as a plain String, and nothing here checks its form; UsePredictRequest has a field of
     * the same name.
     */
    private String appServerUrl;
    /**
     * Boolean, so it has three states: true, false, or null when the key is absent. An if on a
     * null value unboxes it and throws.
     */
    private Boolean sameRegion;
    /**
     * Integer code kept as received; this class gives its values no meaning.
     */
    private Integer role;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceHwVer() {
        return deviceHwVer;
    }

    public void setDeviceHwVer(String deviceHwVer) {
        this.deviceHwVer = deviceHwVer;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public Boolean getSameRegion() {
        return sameRegion;
    }

    public void setSameRegion(Boolean sameRegion) {
        this.sameRegion = sameRegion;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
