package com.jaltatia.decosmart.common.db.model;

/**
 * Row of SMTP_INFO, keyed by the device's MAC address.
 */
public class SmtpInfo {

    private String deviceMac;

    public SmtpInfo(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public SmtpInfo() {
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
