package com.jaltatia.camera.impl;

import com.google.gson.JsonObject;
import com.jaltatia.iot.common.ListingResponse;

/**
 * Response for ListActivities
 *
 */
public class ListActivitiesResponse extends ListingResponse<JsonObject> {
}
