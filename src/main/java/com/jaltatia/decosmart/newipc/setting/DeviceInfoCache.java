package com.jaltatia.decosmart.newipc.setting;

/**
 * The device a settings screen was opened for: its addresses and preview image.
 */
public class DeviceInfoCache {
    private final String mac;
    private final String deviceId;
    private final String ipAddress;
    private final String preImageUrl;

    public DeviceInfoCache(String mac, String deviceId, String ipAddress, String preImageUrl) {
        this.mac = mac;
        this.deviceId = deviceId;
        this.ipAddress = ipAddress;
        this.preImageUrl = preImageUrl;
    }
}
