package com.jaltatia.decosmart.newipc.setting;

/**
 * The Wi-Fi network the camera is on and its signal strength.
 */
public class NetworkInfoCache {
    private final String ssid;
    private final int rssi;

    public NetworkInfoCache(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }
}
