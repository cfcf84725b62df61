/*
 * Plain holder for one SSID and its password, filled whole through the two-argument constructor or
 * field by field after the no-argument one, which leaves both null.
 */
package com.jaltatia.decosmart.common.db.model;

/**
 * Row of WIFI_INFO: a Wi-Fi password saved for its SSID.
 */
public class WifiInfo {

    private String ssid;
    private String password;

    public WifiInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public WifiInfo() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
