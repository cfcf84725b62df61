/*
 * Maps the "prepareStream" operation of the "camera-server" module to its request and response
 * classes, filling the maps inherited from AbstractRequestFactory when initialize runs.
 */
package com.jaltatia.camera;

import com.jaltatia.camera.impl.PrepareStreamRequest;
import com.jaltatia.camera.impl.PrepareStreamResponse;
import com.jaltatia.iot.AbstractRequestFactory;

public class CameraServerRequestFactory extends AbstractRequestFactory {

    public CameraServerRequestFactory() {
        super("camera-server");
    }

    @Override
    protected void initialize() {
        requestClzMap.put("prepareStream", PrepareStreamRequest.class);
        responseClzMap.put("prepareStream", PrepareStreamResponse.class);
    }
}
