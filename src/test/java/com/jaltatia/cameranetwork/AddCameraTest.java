/*
 * Tests the full add-camera path. A local HTTPS client logs in to a newly added camera, using the
 * default login written into a temporary install directory. It then binds the camera to a cloud
 * account. After that, the cloud service logs in, lists the account's devices and reads the
 * camera's LED setting through a remote client. Each step uses the account, camera, alias or token
 * set up by an earlier step, so the steps must run in this order.
 */
package com.jaltatia.cameranetwork;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Adding a camera against the stand-ins: the app logs in to the new camera with the install's
 * default login, hands it the cloud account, then finds it in the account's device list and
 * reaches it through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddCameraTest {
    @Test
    public void boundCameraIsListedAndAnswersThroughTheCloud() throws Exception {
        File install = Files.createTempDirectory("install").toFile();
        // The default login written here is admin with password factory1, and the same pair is
        // given to the local client below. The tpgenkey.dir system property is then pointed at
        // this directory.
        Files.write(new File(install, "tpgenkey.properties").toPath(), "defaultUsername=admin\ndefaultPassword=factory1\n".getBytes());
        System.setProperty("tpgenkey.dir", install.getPath());
        StandIns.start();
        StandIns.appServer().addAccount("owner@home.test", "secret1", "Owner");
        CameraStandIn.Camera camera = StandIns.cameras().addCamera();
        // Reads sdk-config.xml from the test classpath with Simple XML. The Configuration is built
        // only for what its constructor does, since the reference is not kept.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("sdk-config.xml")) {
            new Configuration(new Persister().read(SDKConfig.class, in));
        }

        LocalCameraClient local = new RetrofitClientFactory(null).createLocalClient("https://127.0.0.1:" + camera.webPort(),
                null, null, null, new Account("admin", "factory1", false));
        // blockingFirst waits for the login reply, so the bind call below is sent only after login
        // has answered.
        local.login(null).blockingFirst();
        // Binds the camera to the cloud account with a time zone, a region and the alias Porch.
        // The device listing is later expected to return that alias.
        local.bindCamera(new Account("owner@home.test", "secret1", false), "UTC+01:00", "Europe/Paris", "Porch", null).blockingFirst();

        LoginRequest login = new LoginRequest();
        login.setEmail("owner@home.test");
        login.setPassword("secret1");
        AppServerService cloud = AppServerService.newBuilder().build();
        // The token from this cloud login authorizes both the device-list call and the remote
        // client further down.
        IOTResponse<LoginResponse> session = cloud.login(IOTRequest.<LoginRequest>builder().withRequest(login).build());
        String token = session.getData().getToken();
        IOTResponse<GetDeviceListResponse> list = cloud.getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        // Only one camera was added, so the first listing entry is taken to be it.
        DeviceContextImpl device = list.getData().getListing().get(0);
        assertEquals(camera.deviceId(), device.getDeviceId());
        assertEquals("Porch", device.getDeviceAlias());

        // The remote client goes to the app server URL that the listing reports, not to the
        // camera's web port. An "on" answer therefore shows the request passed through the cloud.
        assertEquals("on", new RetrofitClientFactory(null).createRemoteClient(device.getAppServerUrl(), null, null,
                device.getDeviceId(), token).getLedStatus().blockingFirst().getResult().getEnabled());
        // Clears the appserver.endpoint system property so that later tests in the same JVM do not
        // see it.
        System.clearProperty("appserver.endpoint");
    }
}
