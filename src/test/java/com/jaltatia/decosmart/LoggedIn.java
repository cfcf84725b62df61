package com.jaltatia.decosmart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Where the camera jobs' tests begin: the stand-ins running, the app started by its launcher and a
 * user logged in, kept as the login screen's presenter keeps a login.
 */
public final class LoggedIn {
    public static final String EMAIL = "owner@home.test";
    public static final String PASSWORD = "secret12";

    private LoggedIn() {
    }

    /** Returns the session's cloud token. */
    public static String start() throws Exception {
        // The install's keys and default camera login, which the camera stand-in shares.
        System.setProperty("tpgenkey.dir", Files.createTempDirectory("install").toString());
        StandIns.start();
        StandIns.appServer().addAccount(EMAIL, PASSWORD, "Owner");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // AppContext builds the app server client on the first network event, on a background thread.
        await(() -> {
            try {
                return AppServerService.getInstance() != null;
            } catch (GeneralException notYet) {
                return false;
            }
        });
        LoginRequest request = new LoginRequest();
        request.setEmail(EMAIL);
        request.setPassword(PASSWORD);
        IOTResponse<LoginResponse> login = AppServerService.getInstance().login(IOTRequest.<LoginRequest>builder().withRequest(request).build());
        AppContext.setCurrentLoginAccount(login.getData().getEmail());
        AppContext.setLoginPassword(PASSWORD);
        AppContext.setLoginToken(login.getData().getToken());
        return login.getData().getToken();
    }

    /** The camera bound to the user as onboarding leaves it: its admin password is the user's. */
    public static CameraStandIn.Camera boundCamera() {
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        new RetrofitClientFactory(null).createLocalClient("https://127.0.0.1:" + camera.webPort(), null, null, null, null)
                .bindCamera(new Account(EMAIL, PASSWORD, false), "UTC+01:00", "Europe/Paris", "Porch", null)
                .blockingSubscribe();
        return camera;
    }

    /** Runs the main looper, its clock going ten times as fast as the servers' threads, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle(200);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the main looper's due tasks, its clock moving a millisecond with each as a phone's does,
     * then on for ms of its clock. ShadowLooper's idle and idleFor hold the clock still while due
     * tasks run, so the live list's pull-to-refresh scroller, which reposts itself at once until
     * its time is up, spun them forever when its refresh ended with nothing else asking for a frame.
     */
    public static void settle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        for (int i = 0; i < 100_000 && (!main.isIdle() || SystemClock.uptimeMillis() < end); i++) {
            if (!main.isIdle()) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }
}
