/*
 * Tests the cloud-relayed camera client. Each camera request is wrapped in a passthrough call
 * carrying the device id, the cloud token and the app's query parameters, and the camera's reply
 * is unwrapped from responseData. It also checks that a failing cloud error code fails the call
 * and passes the client itself to the handler given to setExpiredHandler.
 */
package com.jaltatia.cameranetwork.impl.remote;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.JsonServer;
import com.jaltatia.cameranetwork.impl.Interceptor;
import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.net.CameraClient;
import com.jaltatia.cameranetwork.net.CameraException;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteCameraClientTest {
    /**
     * Adds appName=deco to each request's query. With getExtraParams returning null, the recorded
     * query holds only the token and this parameter.
     */
    private static final Interceptor.IQueryParamFetcher APP_PARAMS = new Interceptor.IQueryParamFetcher() {
        @Override
        public Map<String, String> getQueryParams(String url) {
            return Collections.singletonMap("appName", "deco");
        }

        @Override
        public Map<String, String> getExtraParams(String url) {
            return null;
        }
    };

    private static RemoteCameraClient client(JsonServer cloud) {
        // Client for device-1 using cloud-token; both show up in the recorded request.
        return new RetrofitClientFactory(null).createRemoteClient(cloud.url(), null, APP_PARAMS, "device-1", "cloud-token");
    }

    @Test
    public void passesTheCameraRequestThroughTheCloudAndReadsTheCameraAnswer() throws Exception {
        // Two nested envelopes: the cloud's own error_code and result, whose responseData holds
        // the camera's multipleRequest reply.
        try (JsonServer cloud = new JsonServer(body -> "{\"error_code\":0,\"result\":{\"responseData\":"
                + "{\"error_code\":0,\"result\":{\"responses\":[{\"method\":\"get\",\"error_code\":0,"
                + "\"result\":{\"lens_mask\":{\"lens_mask_info\":{\"enabled\":\"off\"}}}}]}}}}")) {
            assertEquals("off", client(cloud).getLensMaskInfo().blockingFirst().getResult().getEnabled());

            // The token comes first in the query, followed by the fetcher's parameters.
            assertEquals("token=cloud-token&appName=deco", cloud.queries.get(0));
            JsonObject body = cloud.bodies.get(0);
            // The cloud sees method passthrough with a deviceId and a requestData. The requestData
            // is the same multipleRequest that the local client sends straight to a camera.
            assertEquals("passthrough", body.get("method").getAsString());
            assertEquals("device-1", body.getAsJsonObject("params").get("deviceId").getAsString());
            assertEquals("multipleRequest", body.getAsJsonObject("params").getAsJsonObject("requestData")
                    .get("method").getAsString());
        }
    }

    @Test
    public void expiredCloudTokenReachesTheHandlerAndFailsTheCall() throws Exception {
        try (JsonServer cloud = new JsonServer(body -> "{\"error_code\":-20651}")) {
            RemoteCameraClient client = client(cloud);
            AtomicReference<CameraClient> expired = new AtomicReference<>();
            // The handler receives the expired client, and the reference lets the test check which
            // instance it got.
            client.setExpiredHandler(expired::set);

            Throwable error = client.getLedStatus().materialize().blockingFirst().getError();

            assertEquals(-20651, ((CameraException) error).getErrorCode());
            // assertSame checks identity, so the handler must have received this exact client
            // instance.
            assertSame(client, expired.get());
        }
    }
}
