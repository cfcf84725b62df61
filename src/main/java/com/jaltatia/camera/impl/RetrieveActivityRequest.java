/*
 * Holds the inputs of a retrieveActivity call: event ID, device ID and the requested data type.
 * getMethod returns the key that CameraStorageRequestFactory pairs with RetrieveActivityResponse.
 */
package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for RetrieveActivity
 *
 */
public class RetrieveActivityRequest extends Request {

    /**
     * Event ID
     */
    private String eventId;

    /**
     * Device ID
     */
    private String deviceId;

    /**
     * Fetched data type
     */
    private String dataType;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * dataType is stored as a free-form string, and no value is checked here.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public String getMethod() {
        return "retrieveActivity";
    }
}
