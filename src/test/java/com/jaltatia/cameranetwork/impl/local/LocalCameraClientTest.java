/*
 * Tests the local camera client against a JsonServer. It covers HTTPS login to a self-signed
 * server with a hashed password and use of the returned token in later queries. It also covers
 * reads bundled into one multipleRequest and an error code that both fails the call and expires a
 * CameraSession built on the client. Each test first checks the parsed result, then the exact
 * bodies and queries the server recorded in request order.
 */
package com.jaltatia.cameranetwork.impl.local;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.JsonServer;
import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.CameraInfo;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalCameraClientTest {
    /**
     * Login reply whose token, tok1, later requests must send as token=tok1.
     */
    private static final String LOGGED_IN = "{\"error_code\":0,\"result\":{\"stok\":\"tok1\"}}";

    /**
     * All tests share the admin account with password secret and target the server's own URL.
     */
    private static LocalCameraClient client(JsonServer camera) {
        return new RetrofitClientFactory(null).createLocalClient(camera.url(), null, null, "mac",
                new Account("admin", "secret", false));
    }

    /**
     * Wraps one get result in the multipleRequest envelope. The envelope has an outer error_code 0
     * and a responses array whose single entry has method get, its own error_code 0 and the given
     * result.
     */
    private static String answer(String result) {
        return "{\"error_code\":0,\"result\":{\"responses\":[{\"method\":\"get\",\"error_code\":0,\"result\":"
                + result + "}]}}";
    }

    @Test
    public void logsInOverHttpsWithTheHashedPasswordAndReadsTheLedSettingWithItsToken() throws Exception {
        // The answer is chosen by the body's method field. Because the certificate is self-signed,
        // a successful login shows the client accepts it.
        try (JsonServer camera = new JsonServer(true, body -> body.get("method").getAsString().equals("login")
                ? LOGGED_IN : answer("{\"led\":{\"config\":{\"enabled\":\"on\"}}}"))) {
            LocalCameraClient client = client(camera);

            assertEquals("tok1", client.login(null).blockingFirst());
            assertEquals("on", client.getLedStatus().blockingFirst().getResult().getEnabled());

            JsonObject login = camera.bodies.get(0).getAsJsonObject("params");
            // The password is sent as Utils.hashString of the plain text and flagged hashed=true,
            // never as the plain text.
            assertEquals(Utils.hashString("secret"), login.get("password").getAsString());
            assertTrue(login.get("hashed").getAsBoolean());
            // queries.get(1) belongs to the LED read, the second request. The login token travels
            // as a query parameter, not in the body.
            assertEquals("token=tok1", camera.queries.get(1));
            JsonObject get = camera.bodies.get(1);
            assertEquals("multipleRequest", get.get("method").getAsString());
            // A single-section read names its module and a one-item name list, here led with
            // config.
            assertEquals("{\"method\":\"get\",\"params\":{\"led\":{\"name\":[\"config\"]}}}",
                    get.getAsJsonObject("params").getAsJsonArray("requests").get(0).toString());
        }
    }

    @Test
    public void readsTwoSectionsOfOneModuleInOneRequest() throws Exception {
        // One reply carries both the basic_info and the info section of device_info.
        try (JsonServer camera = new JsonServer(body -> answer("{\"device_info\":{"
                + "\"basic_info\":{\"device_alias\":\"Hall\",\"mac\":\"AA-BB\"},"
                + "\"info\":{\"device_model\":\"C200\"}}}"))) {
            CameraInfo info = client(camera).getDeviceInfo().blockingFirst().getResult();

            assertEquals("Hall", info.getBasicInfo().getDeviceAlias());
            assertEquals("AA-BB", info.getBasicInfo().getMac());
            assertEquals("C200", info.getDetailInfo().getModel());
            // Both sections are asked for in one name list under the single device_info module,
            // all inside one get entry.
            assertEquals("{\"device_info\":{\"name\":[\"basic_info\",\"info\"]}}", camera.bodies.get(0)
                    .getAsJsonObject("params").getAsJsonArray("requests").get(0).getAsJsonObject().get("params").toString());
        }
    }

    @Test
    public void sessionExpiredCodeFailsTheCallAndExpiresTheSession() throws Exception {
        // Every reply is the bare error code -40401 with no result.
        try (JsonServer camera = new JsonServer(body -> "{\"error_code\":-40401}")) {
            LocalCameraClient client = client(camera);
            CameraSession session = new CameraSession(client, new Account("admin", "secret", false),
                    new CameraServerContext(true, false, "id", "mac", camera.url(), "C200", null));

            // materialize turns the error into a notification, so blockingFirst returns it instead
            // of throwing.
            Throwable error = client.getLedStatus().materialize().blockingFirst().getError();

            assertEquals(-40401, ((CameraException) error).getErrorCode());
            // The call went through the client directly, yet the session built on that client is
            // now expired. So the client passes this code on to the session.
            assertTrue(session.isExpired());
            assertFalse(session.isValid());
        }
    }
}
