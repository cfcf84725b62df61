/*
 * Request subclass named getDetectZoneList carrying a start time, an end time and a page size. All
 * three are boxed and stay null until set. Nothing here checks the order of the times or requires
 * a positive page size.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

public class GetDetectZoneListRequest extends Request {
    private Long startTime;
    private Long endTime;
    private Integer numberPerPage;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getNumberPerPage() {
        return numberPerPage;
    }

    public void setNumberPerPage(Integer numberPerPage) {
        this.numberPerPage = numberPerPage;
    }

    @Override
    public String getMethod() {
        return "getDetectZoneList";
    }
}
