/*
 * A plain holder for a device's id, feature information and avatar URL. Each field has one getter
 * and one setter with no checks, so any field may be null.
 */
package com.jaltatia.iot.devices.common;

public class DeviceConfigInfo {
    private String deviceId;
    private String featureInfo;
    private String avatarUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFeatureInfo() {
        return featureInfo;
    }

    public void setFeatureInfo(String featureInfo) {
        this.featureInfo = featureInfo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
