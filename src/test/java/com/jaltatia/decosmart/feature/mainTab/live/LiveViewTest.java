package com.jaltatia.decosmart.feature.mainTab.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Live view from the Live tab: the account's camera, found in the cloud's device list and on the
 * local network, is played in its tile, and the camera's stream reaches the tile's display.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    @Test
    public void playingACameraShowsItsStream() throws Exception {
        // The install's keys and default camera login, which the camera stand-in shares.
        System.setProperty("tpgenkey.dir", Files.createTempDirectory("install").toString());
        StandIns.start();
        StandIns.appServer().addAccount("owner@home.test", "secret12", "Owner");
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        new RetrofitClientFactory(null).createLocalClient("https://127.0.0.1:" + camera.webPort(), null, null, null, null)
                .bindCamera(new Account("owner@home.test", "secret12", false), "UTC+01:00", "Europe/Paris", "Porch", null)
                .blockingSubscribe();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> {
            try {
                return AppServerService.getInstance() != null;
            } catch (GeneralException notYet) {
                return false;
            }
        });
        LoginRequest request = new LoginRequest();
        request.setEmail("owner@home.test");
        request.setPassword("secret12");
        IOTResponse<LoginResponse> login = AppServerService.getInstance().login(IOTRequest.<LoginRequest>builder().withRequest(request).build());
        AppContext.setCurrentLoginAccount(login.getData().getEmail());
        AppContext.setLoginPassword("secret12");
        AppContext.setLoginToken(login.getData().getToken());

        // The phone's H.264 decoder: takes whole frames, hands back what it is given.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.live_rv) != null
                && ((RecyclerView) screen.findViewById(R.id.live_rv)).getChildCount() > 0);
        View tile = ((RecyclerView) screen.findViewById(R.id.live_rv)).getChildAt(0);
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        // Local discovery finds the camera on this network.
        await(() -> Boolean.TRUE.equals(SystemTools.getDeviceList().get(0).isLocal()));
        // The first tap logs in to the camera, the next one plays it.
        tile.findViewById(R.id.lcv_play).performClick();
        await(() -> SessionManager.instance.getLocalSession(mac) != null);
        tile.findViewById(R.id.lcv_play).performClick();
        // Frames reach the decoder: the tile's display reports loading and its placeholder goes.
        await(() -> tile.findViewById(R.id.defaultBgImageView).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList(mac), StreamDisplayManager.getInstance().getPlayingDevices());
    }

    /** Runs the main looper, its clock going ten times as fast as the servers' threads, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }
}
