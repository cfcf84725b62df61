/*
 * Holds one memory location: its name, the device names linked to it, and a default-location flag.
 * Each setter stores the given value as is, so the device list is the caller's own list reference.
 */
package com.jaltatia.decosmart.common.manage.memory;

import java.util.List;

public class MemoryLocationInfo {

    /**
     * 位置名
     */
    private String locationName;

    /**
     * 位置关联的设备
     */
    private List<String> deviceNames;

    /**
     * Starts as false until setDefaultLocation is called.
     */
    private boolean defaultLocation;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<String> getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(List<String> deviceNames) {
        this.deviceNames = deviceNames;
    }

    public void setDefaultLocation(boolean defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public boolean isDefaultLocation() {
        return defaultLocation;
    }

}
