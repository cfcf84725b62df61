/*
 * Request for the startWiFiScan method carrying one WirelessBand; the band field has package
 * access, not private.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class StartWiFiScanRequest extends Request {
    WirelessBand band;

    public WirelessBand getBand() {
        return band;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    @Override
    public String getMethod() {
        return "startWiFiScan";
    }
}
