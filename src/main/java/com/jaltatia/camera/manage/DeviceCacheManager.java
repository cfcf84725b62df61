/*
 * Declares the signed-in user's device cache: two setters for the remote and local flags across
 * the cached devices, and getters for local, local bound, local unbound, cloud and complete device
 * lists.
 */
package com.jaltatia.camera.manage;

import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.List;

/**
 * The device cache of the signed-in user, implemented by DeviceCacheManagerImpl.
 */
public interface DeviceCacheManager {
    void setAllDevicesIsRemoteFlag(boolean isRemote);

    void setAllDevicesIsLocalFlag(boolean isLocal);

    List<DeviceContextImpl> getLocalDeviceList();

    List<DeviceContextImpl> getLocalUnBindDeviceList();

    List<DeviceContextImpl> getLocalBindDeviceList();

    List<DeviceContextImpl> getCloudDeviceList();

    List<DeviceContextImpl> getDeviceList();
}
