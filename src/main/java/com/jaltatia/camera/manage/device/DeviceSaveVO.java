/*
 * Plain record of the device fields kept in the cache file. It offers a copy that clones the
 * timezone and a merge that overwrites only the fields the source actually has. DeviceSaveManager
 * uses the merge to fold new device data into cached records without blanking fields that the new
 * data leaves null.
 */
package com.jaltatia.camera.manage.device;

import com.jaltatia.iot.devices.common.TimezoneState;

public class DeviceSaveVO {
    private String macAddress;

    private String deviceAlias;

    private String deviceId;

    private String softwareVersion;

    private String hardwareVersion;

    private String deviceAvatarRemoteUrl;

    /**
     * Boxed so that null means not provided, which mergeFrom skips.
     */
    private Boolean defaultAvatarName;

    private String avatarName;

    private String deviceModel;

    private TimezoneState timezoneState;

    /**
     * Delegates to copy without calling super.clone, so no Cloneable support is needed.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * String fields are shared, since they are immutable, while the timezone is cloned so that
     * changing it on the copy does not touch this record.
     */
    public DeviceSaveVO copy() {
        DeviceSaveVO deviceSaveVO = new DeviceSaveVO();
        deviceSaveVO.setMacAddress(macAddress);
        deviceSaveVO.setDeviceAlias(deviceAlias);
        deviceSaveVO.setDeviceId(deviceId);
        deviceSaveVO.setSoftwareVersion(softwareVersion);
        deviceSaveVO.setHardwareVersion(hardwareVersion);
        deviceSaveVO.setDeviceAvatarRemoteUrl(deviceAvatarRemoteUrl);
        deviceSaveVO.setDefaultAvatarName(defaultAvatarName);
        deviceSaveVO.setAvatarName(avatarName);
        deviceSaveVO.setDeviceModel(deviceModel);
        if (timezoneState != null) {
            deviceSaveVO.setTimezoneState(timezoneState.clone());
        }
        return deviceSaveVO;
    }

    /**
     * Null source fields leave this record unchanged, so a merge can add or replace values but
     * never clear one. For example, a record with alias "Door", merged with a source whose alias
     * is null and whose software version is "2", keeps "Door" and takes "2".
     */
    public void mergeFrom(DeviceSaveVO deviceSaveVO) {
        if (deviceSaveVO.getMacAddress() != null) {
            setMacAddress(deviceSaveVO.getMacAddress());
        }
        if (deviceSaveVO.getDeviceAlias() != null) {
            setDeviceAlias(deviceSaveVO.getDeviceAlias());
        }
        if (deviceSaveVO.getDeviceId() != null) {
            setDeviceId(deviceSaveVO.getDeviceId());
        }
        if (deviceSaveVO.getSoftwareVersion() != null) {
            setSoftwareVersion(deviceSaveVO.getSoftwareVersion());
        }
        if (deviceSaveVO.getHardwareVersion() != null) {
            setHardwareVersion(deviceSaveVO.getHardwareVersion());
        }
        if (deviceSaveVO.getDeviceAvatarRemoteUrl() != null) {
            setDeviceAvatarRemoteUrl(deviceSaveVO.getDeviceAvatarRemoteUrl());
        }
        if (deviceSaveVO.getDefaultAvatarName() != null) {
            setDefaultAvatarName(deviceSaveVO.getDefaultAvatarName());
        }
        if (deviceSaveVO.getAvatarName() != null) {
            setAvatarName(deviceSaveVO.getAvatarName());
        }
        if (deviceSaveVO.getDeviceModel() != null) {
            setDeviceModel(deviceSaveVO.getDeviceModel());
        }
        // With no timezone yet, a clone of the source's timezone is stored so the two records do
        // not share it. Otherwise the source is merged into the existing object.
        if (deviceSaveVO.getTimezoneState() != null) {
            if (timezoneState == null) {
                timezoneState = deviceSaveVO.getTimezoneState().clone();
            } else {
                timezoneState.mergeFrom(deviceSaveVO.getTimezoneState());
            }
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getDeviceAvatarRemoteUrl() {
        return deviceAvatarRemoteUrl;
    }

    public void setDeviceAvatarRemoteUrl(String deviceAvatarRemoteUrl) {
        this.deviceAvatarRemoteUrl = deviceAvatarRemoteUrl;
    }

    public Boolean getDefaultAvatarName() {
        return defaultAvatarName;
    }

    public void setDefaultAvatarName(Boolean defaultAvatarName) {
        this.defaultAvatarName = defaultAvatarName;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Returns the held object itself, so changes made through it affect this record.
     */
    public TimezoneState getTimezoneState() {
        return timezoneState;
    }

    /**
     * Stores the given reference as is, without the cloning that copy and mergeFrom do.
     */
    public void setTimezoneState(TimezoneState timezoneState) {
        this.timezoneState = timezoneState;
    }
}
