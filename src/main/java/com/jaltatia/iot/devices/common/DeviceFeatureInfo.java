/*
 * Holds an avatar part and a timestamp, both nullable. clone makes a deep copy, and mergeFrom
 * overlays another instance's non-null parts, cloning the avatar so neither path leaves two
 * objects sharing one; the setter, by contrast, stores the reference it is given.
 */
package com.jaltatia.iot.devices.common;

/**
 * Device details kept by the app, with the time they were last changed.
 */
public class DeviceFeatureInfo {
    private DeviceAvatarFeatureInfo deviceAvatarFeatureInfo;
    private Long lastUpdateTimestamp;

    public DeviceAvatarFeatureInfo getDeviceAvatarFeatureInfo() {
        return deviceAvatarFeatureInfo;
    }

    public void setDeviceAvatarFeatureInfo(DeviceAvatarFeatureInfo deviceAvatarFeatureInfo) {
        this.deviceAvatarFeatureInfo = deviceAvatarFeatureInfo;
    }

    public Long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    @Override
    public DeviceFeatureInfo clone() {
        DeviceFeatureInfo info = new DeviceFeatureInfo();
        // Keeps a missing avatar null in the copy instead of calling clone on null.
        if (deviceAvatarFeatureInfo != null) {
            info.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo.clone());
        }
        info.setLastUpdateTimestamp(lastUpdateTimestamp);
        return info;
    }

    /**
     * Non-null parts of the other overwrite those of this one.
     */
    public void mergeFrom(DeviceFeatureInfo info) {
        // The avatar is replaced whole, not merged field by field: a source avatar with name null
        // and default true replaces a stored name with null. A null argument throws
        // NullPointerException on the first getter call.
        if (info.getDeviceAvatarFeatureInfo() != null) {
            this.deviceAvatarFeatureInfo = info.getDeviceAvatarFeatureInfo().clone();
        }
        if (info.getLastUpdateTimestamp() != null) {
            this.lastUpdateTimestamp = info.getLastUpdateTimestamp();
        }
    }
}
