/*
 * Value holder with two nullable fields and a clone that copies both, which DeviceFeatureInfo uses
 * to keep its own separate avatar object.
 */
package com.jaltatia.iot.devices.common;

/**
 * The avatar a device is shown with, and whether it is still the default one.
 */
public class DeviceAvatarFeatureInfo {
    private String avatarName;
    private Boolean defaultAvatarName;

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    /**
     * Returns the wrapper itself, so callers get null when the flag was never set.
     */
    public Boolean isDefaultAvatarName() {
        return defaultAvatarName;
    }

    public void setDefaultAvatarName(Boolean defaultAvatarName) {
        this.defaultAvatarName = defaultAvatarName;
    }

    @Override
    public DeviceAvatarFeatureInfo clone() {
        DeviceAvatarFeatureInfo info = new DeviceAvatarFeatureInfo();
        info.setAvatarName(avatarName);
        info.setDefaultAvatarName(defaultAvatarName);
        return info;
    }
}
