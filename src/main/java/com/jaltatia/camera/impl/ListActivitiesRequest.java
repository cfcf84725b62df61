package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.ListingRequest;

/**
 * Request for ListActivities
 *
 */
public class ListActivitiesRequest extends ListingRequest {

    /**
     * Must match the "listActivities" key in CameraStorageRequestFactory.
     */
    @Override
    public String getMethod() {
        return "listActivities";
    }
}
