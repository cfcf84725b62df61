/*
 * Carries the inputs of a createActivity call: event ID, device ID, activity type and account ID.
 * getMethod returns the key under which CameraStorageRequestFactory registers this class and
 * CreateActivityResponse.
 */
package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Request;

/**
 * Request for CreateActivity
 *
 */
public class CreateActivityRequest extends Request {

    /**
     * Event ID
     */
    private String eventId;

    /**
     * Device ID
     */
    private String deviceId;

    /**
     * Activity type
     */
    private String activityType;

    /**
     * Account ID
     */
    private Long accountId;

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

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * accountId is a boxed Long, so it reads as null until setAccountId is called.
     */
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    @Override
    public String getMethod() {
        // The method key is constant and independent of the field values.
        return "createActivity";
    }
}
