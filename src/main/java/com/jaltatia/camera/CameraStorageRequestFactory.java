/*
 * Registers the camera-storage request and response classes in two lookup maps, both keyed by
 * method name. The constructor passes the service name to AbstractRequestFactory. The initialize
 * override fills requestClzMap and responseClzMap with five request/response pairs.
 */
package com.jaltatia.camera;

import com.jaltatia.camera.impl.CreateActivityRequest;
import com.jaltatia.camera.impl.CreateActivityResponse;
import com.jaltatia.camera.impl.DeleteActivityRequest;
import com.jaltatia.camera.impl.DeleteActivityResponse;
import com.jaltatia.camera.impl.ListActivitiesRequest;
import com.jaltatia.camera.impl.ListActivitiesResponse;
import com.jaltatia.camera.impl.RetrieveActivityRequest;
import com.jaltatia.camera.impl.RetrieveActivityResponse;
import com.jaltatia.camera.impl.UpdateActivityRequest;
import com.jaltatia.camera.impl.UpdateActivityResponse;
import com.jaltatia.iot.AbstractRequestFactory;

/**
 * Camera Storage Service 相关请求接口工厂
 *
 */
public class CameraStorageRequestFactory extends AbstractRequestFactory {

    public CameraStorageRequestFactory() {
        // The string passed to the base constructor is the service identifier "camera-storage".
        super("camera-storage");
    }

    @Override
    protected void initialize() {
        // Each key matches the string that the request class's getMethod returns, for example
        // CreateActivityRequest returns "createActivity". Each put into requestClzMap has a
        // matching put into responseClzMap, so both maps hold the same keys.
        requestClzMap.put("createActivity", CreateActivityRequest.class);
        responseClzMap.put("createActivity", CreateActivityResponse.class);

        requestClzMap.put("updateActivity", UpdateActivityRequest.class);
        responseClzMap.put("updateActivity", UpdateActivityResponse.class);

        requestClzMap.put("retrieveActivity", RetrieveActivityRequest.class);
        responseClzMap.put("retrieveActivity", RetrieveActivityResponse.class);

        requestClzMap.put("listActivities", ListActivitiesRequest.class);
        responseClzMap.put("listActivities", ListActivitiesResponse.class);

        requestClzMap.put("deleteActivity", DeleteActivityRequest.class);
        responseClzMap.put("deleteActivity", DeleteActivityResponse.class);
    }
}
