/*
 * Response subclass holding a total count and one list of VodZone entries. Both are object fields
 * that are null until set. The list is stored and returned as the very reference given, not a
 * copy.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;

import java.util.List;

public class GetDetectZoneListResponse extends Response {
    private Integer totalNumber;
    private List<VodZone> vodZoneList;

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<VodZone> getVodZoneList() {
        return vodZoneList;
    }

    public void setVodZoneList(List<VodZone> vodZoneList) {
        this.vodZoneList = vodZoneList;
    }
}
