/*
 * Checks that a RecordPlanRepository obtained from a CameraSession does three things. It loads the
 * camera's record plan, exposes its schedules per day, and sends the whole plan back with only the
 * enabled flag changed when recording is switched off. The camera is a JsonServer that gives every
 * request the same plan reply. Setup replaces the Rx io and main-thread schedulers with trampoline
 * so the repository's work runs on the test thread, and teardown restores them.
 */
package com.jaltatia.cameranetwork.business.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.JsonServer;
import com.jaltatia.cameranetwork.business.model.DayOfWeek;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.model.Schedule;
import com.jaltatia.cameranetwork.net.CameraSession;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordPlanRepositoryTest {
    /**
     * Monday has two ranges, 0000-0800 with value 1 and 0800-2400 with value 2. Every other day is
     * an empty string.
     */
    private static final String PLAN = "{\"enabled\":\"on\",\"monday\":\"0000-0800:1,0800-2400:2\","
            + "\"tuesday\":\"\",\"wednesday\":\"\",\"thursday\":\"\",\"friday\":\"\",\"saturday\":\"\",\"sunday\":\"\"}";

    @Before
    public void runOnTheCallingThread() {
        // Trampoline runs scheduled work on the subscribing thread, so blockingFirst returns only
        // after the repository has updated its state.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void loadsThePlanFromTheCameraAndSendsItBackSwitchedOff() throws Exception {
        // Load and save both get this same reply, so the save request below is answered with it
        // too.
        try (JsonServer camera = new JsonServer(body -> "{\"error_code\":0,\"result\":{\"responses\":[{\"method\":\"get\","
                + "\"error_code\":0,\"result\":{\"record_plan\":{\"chn1_channel\":" + PLAN + "}}}]}}")) {
            CameraSession session = new CameraSession(
                    new RetrofitClientFactory(null).createLocalClient(camera.url(), null, null, "tok", null),
                    new Account("admin", "secret", false),
                    new CameraServerContext(true, false, "id", "mac", camera.url(), "C200", null));
            RecordPlanRepository repository = RepositoryProviders.createProvider(session)
                    .getRepository(RecordPlanRepository.class);

            assertFalse(repository.hasAlarmSchedule()); // no plan loaded yet
            // Emits true once the plan has been read from the reply.
            assertTrue(repository.loadRecordPlan().blockingFirst());
            assertTrue(repository.isEnabled());
            assertTrue(repository.hasAlarmSchedule());
            assertTrue(repository.hasContinuousSchedule());
            // Runs the main looper's queued tasks so that any value posted to the LiveData has
            // arrived before getValue reads it.
            shadowOf(Looper.getMainLooper()).idle();
            // Index 1 is Monday's second range, 0800-2400:2, parsed into 8:00 to 24:00 with value
            // 2.
            assertEquals(new Schedule(8, 0, 24, 0, 2),
                    repository.getSettingLiveData().getValue().getSchedules(DayOfWeek.MONDAY).get(1));

            repository.setRecordEnabled(false).blockingFirst();
            // bodies.get(1) is the save request, because the load is index 0. The plan sits under
            // params, requests[0], params, record_plan, chn1_channel.
            JsonObject sent = camera.bodies.get(1).getAsJsonObject("params").getAsJsonArray("requests").get(0)
                    .getAsJsonObject().getAsJsonObject("params").getAsJsonObject("record_plan").getAsJsonObject("chn1_channel");
            assertEquals("off", sent.get("enabled").getAsString());
            assertEquals("0000-0800:1,0800-2400:2", sent.get("monday").getAsString());
            // Empty days must go out without any range. The check looks for the absence of a colon
            // rather than an exact text.
            assertFalse(sent.get("sunday").getAsString().contains(":"));
        }
    }
}
