/*
 * Adds a zone type to a time zone.
 */
package com.jaltatia.iot.devices.camera.impl;

public class VodZone extends Zone {
    public ZoneType zoneType;

    public void setZoneType(ZoneType zoneType) {
        this.zoneType = zoneType;
    }

    @Override
    public VodZone clone(){
        VodZone vodZone = new VodZone();
        vodZone.setStartTime(this.startTime);
        vodZone.setEndTime(this.endTime);
        vodZone.setZoneType(this.zoneType);
        return vodZone;
    }
}
