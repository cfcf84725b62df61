package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Request;

import java.util.List;

/**
 * Request for DeleteActivity
 *
 */
public class DeleteActivityRequest extends Request {

    /**
     * Device ID
     */
    private String deviceId;

    /**
     * The flag indicating whether to delete all events
     */
    private Boolean deleteAll;

    /**
     * The list events to be deleted
     */
    private List<String> events;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A boxed Boolean that is null until set. Nothing here ties it to events, so both may be set
     * at once.
     */
    public Boolean getDeleteAll() {
        return deleteAll;
    }

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    /**
     * Must match the "deleteActivity" key in CameraStorageRequestFactory.
     */
    @Override
    public String getMethod() {
        return "deleteActivity";
    }
}
