/*
 * Response subclass carrying a list of VodZone entries. The setter keeps the caller's list and the
 * getter returns that same list.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;

import java.util.List;

public class GetDetectZoneBriefResponse extends Response {
    private List<VodZone> vodZoneList;

    public List<VodZone> getVodZoneList() {
        return vodZoneList;
    }

    public void setVodZoneList(List<VodZone> vodZoneList) {
        this.vodZoneList = vodZoneList;
    }
}
