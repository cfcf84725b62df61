/*
 * Wireless link snapshot holding a signal strength and an SSID, both nullable. clone gives an
 * independent copy because both fields are immutable values, and mergeFrom applies a partial
 * update.
 */
package com.jaltatia.iot.devices.common;

public class WirelessState {
    private Integer wirelessStrength;
    private String wifiSSID;

    public WirelessState() {
    }

    public Integer getWirelessStrength() {
        return wirelessStrength;
    }

    public void setWirelessStrength(Integer wirelessStrength) {
        this.wirelessStrength = wirelessStrength;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    @Override
    public WirelessState clone() {
        WirelessState wlan = new WirelessState();
        wlan.setWifiSSID(this.getWifiSSID());
        wlan.setWirelessStrength(this.getWirelessStrength());
        return wlan;
    }

    /**
     * Only non-null fields overwrite, so an empty SSID string still replaces the current one; a
     * null state throws NullPointerException.
     */
    public void mergeFrom(WirelessState state) {
        if (state.getWirelessStrength() != null) {
            this.setWirelessStrength(state.getWirelessStrength());
        }
        if(state.getWifiSSID() != null){
            this.setWifiSSID(state.getWifiSSID());
        }
    }

    /**
     * Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "WirelessState{" +
                "wirelessStrength=" + wirelessStrength +
                ", wifiSSID='" + wifiSSID + '\'' +
                '}';
    }
}
