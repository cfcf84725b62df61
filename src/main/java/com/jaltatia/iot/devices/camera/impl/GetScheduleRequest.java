/*
 * Request subclass named getSchedule carrying a begin id, an end id and a list of ScheduleUser
 * entries. All three are object fields that remain null until set. The list is kept as the
 * caller's own reference rather than a copy, and nothing here checks that the begin id is at most
 * the end id.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.devices.camera.ScheduleUser;

import java.util.List;

public class GetScheduleRequest extends Request {
    private Integer beginId;
    private Integer endId;
    private List<ScheduleUser> users;

    public Integer getBeginId() {
        return beginId;
    }

    public void setBeginId(Integer beginId) {
        this.beginId = beginId;
    }

    public Integer getEndId() {
        return endId;
    }

    public void setEndId(Integer endId) {
        this.endId = endId;
    }

    public List<ScheduleUser> getUsers() {
        return users;
    }

    public void setUsers(List<ScheduleUser> users) {
        this.users = users;
    }

    @Override
    public String getMethod() {
        return "getSchedule";
    }
}
