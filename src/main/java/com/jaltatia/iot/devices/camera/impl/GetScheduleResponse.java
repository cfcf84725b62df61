/*
 * Response subclass holding a list of Schedule entries. The setter stores the given reference and
 * the getter returns it unchanged, with null when never set.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.devices.camera.Schedule;

import java.util.List;

public class GetScheduleResponse extends Response {
    private List<Schedule> scheduleList;

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
