package com.jaltatia.decosmart.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.configure.app.AppConfig;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.ForcedUpdateFwDialog;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesImageActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesVideoPlayActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.feature.mode.schedule.ScheduleEditActivity;
import com.jaltatia.decosmart.feature.signUpVerifyEmail.SignUpVerifyEmailActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.decosmart.newipc.detection.ScheduleSettingActivity;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.decosmart.newipc.onboarding.ui.LocationPermissionDialog;
import com.jaltatia.decosmart.newipc.onboarding.ui.WifiScanActivity;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.decosmart.newipc.play.ui.PlayBackActivity;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.setting.AdvancedSettingActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.simpleframework.xml.core.Persister;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** Screens the code opens, each started on its own and doing its job through its own code. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /** The app has started through its launcher, which marks a normal start (else a screen restarts the app). */
    @Before
    public void startedNormally() {
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);
    }

    /**
     * `setup()` takes the activity through create, start, resume and visible. The idle then runs
     * whatever those steps posted to the main looper. Only the activity is returned, so a test
     * that must drive configuration changes builds its own controller.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A click, then the main looper runs, so ButterKnife's debounce is over before the next click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduleEditorReturnsTheEditedSchedule() {
        // One flag per weekday, seven in all, with two days set, so the test can check that
        // exactly these come back unchanged.
        boolean[] days = {false, true, false, false, false, true, false};
        // The end (6:30) is earlier than the start (22:00), and `canPastMidnight` allows that, so
        // the next-day label must show.
        Intent intent = new Intent().putExtra("mode", "modify").putExtra("canPastMidnight", true)
                .putExtra("startTime", "22:00").putExtra("endTime", "6:30").putExtra("weekDayArr", days);
        ScheduleEditActivity editor = start(ScheduleEditActivity.class, intent);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.item_schedule_next_day_tv).getVisibility());

        click(editor.findViewById(R.id.schedule_edit_confirm_btn));
        ShadowActivity shadow = shadowOf(editor);
        // The expected code and extras are what confirming hands back to the caller. The end time
        // returns as "06:30", so the editor zero-pads the hour it was given as "6:30".
        assertEquals(101, shadow.getResultCode());
        assertEquals("22:00", shadow.getResultIntent().getStringExtra("startTime"));
        assertEquals("06:30", shadow.getResultIntent().getStringExtra("endTime"));
        assertTrue(Arrays.equals(days, (boolean[]) shadow.getResultIntent().getSerializableExtra("weekDayArr")));
    }

    @Test
    public void scheduleEditorRefusesAnEndBeforeTheStartUnlessItMayPassMidnight() {
        // Add mode without `canPastMidnight`: an end of 06:00 before a start of 22:00 must leave
        // confirm disabled, and add mode shows no delete row.
        Intent intent = new Intent().putExtra("mode", "add").putExtra("startTime", "22:00").putExtra("endTime", "06:00");
        ScheduleEditActivity editor = start(ScheduleEditActivity.class, intent);
        assertFalse(editor.findViewById(R.id.schedule_edit_confirm_btn).isEnabled());
        assertEquals(View.GONE, editor.findViewById(R.id.schedule_edit_delete).getVisibility());
    }

    @Test
    public void verifyEmailScreenNamesTheAddressAndLeadsToLogin() {
        // Saved before the screen starts, so the text built during setup can include the address.
        AppContext.setSavedLoginAccount("new@example.com");
        SignUpVerifyEmailActivity screen = start(SignUpVerifyEmailActivity.class, new Intent());
        assertTrue(((TextView) screen.findViewById(R.id.sign_up_verify_email_txv)).getText().toString().contains("new@example.com"));
        click(screen.findViewById(R.id.sign_up_verify_email_login_btn));
        // The shadow records started intents, and this pops the next one so its target class can
        // be compared.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The thumbnail is a real temporary file so its path exists on disk. The video path is null
     * for a still memory. The alias is what the video screen's title begins with.
     */
    private static MemoryBean memory(String video) throws Exception {
        MemoryBean memory = new MemoryBean();
        File picture = File.createTempFile("memory", ".jpg");
        memory.setThumbnailPath(picture.getPath());
        memory.setVideoPath(video);
        memory.setDeviceAlias("Garden");
        return memory;
    }

    @Test
    public void memoryScreenLikesAndReturnsTheMemory() throws Exception {
        MemoriesImageActivity screen = start(MemoriesImageActivity.class, new Intent().putExtra("MemoryBean", memory(null)));
        click(screen.findViewById(R.id.like_btn));
        // The screen is finished explicitly because its result is read afterwards. The like is
        // expected to come back as the mark flag on the returned bean.
        screen.finish();
        assertEquals(1012, shadowOf(screen).getResultCode());
        assertTrue(((MemoryBean) shadowOf(screen).getResultIntent().getSerializableExtra("MemoryBean")).isMark());
    }

    @Test
    public void videoMemoryPlaysItsClip() throws Exception {
        String clip = File.createTempFile("memory", ".mp4").getPath();
        MemoriesVideoPlayActivity screen = start(MemoriesVideoPlayActivity.class, new Intent().putExtra("MemoryBean", memory(clip)));
        // The id names a container, and the `VideoView` is its first child.
        VideoView video = (VideoView) ((android.view.ViewGroup) screen.findViewById(R.id.video_view)).getChildAt(0);
        assertEquals(clip, shadowOf(video).getVideoPath());
        assertTrue(((TextView) screen.findViewById(R.id.titleTextView)).getText().toString().startsWith("Garden"));
    }

    @Test
    public void videoMemoryFullScreenTurnsSidewaysWithoutItsBarsAndExitBringsThemBack() throws Exception {
        // Built through the controller rather than `start`, so the test can later call
        // `configurationChange()` on the same screen.
        ActivityController<MemoriesVideoPlayActivity> screen = Robolectric.buildActivity(MemoriesVideoPlayActivity.class,
                new Intent().putExtra("MemoryBean", memory(File.createTempFile("memory", ".mp4").getPath()))).setup();
        click(screen.get().findViewById(R.id.fullScreenImageView));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        // the phone turns as asked; the manifest's entry takes no turn itself, so the screen is made anew
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange().visible();
        assertEquals("Exit full screen", ((TextView) screen.get().findViewById(R.id.full_screen_word)).getText().toString());
        assertEquals(View.GONE, screen.get().findViewById(R.id.playTitleLayout).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.bottomToolBarFrameLayout).getVisibility());
        click(screen.get().findViewById(R.id.fullScreenImageView));
        // A second tap while in landscape asks for portrait, which exits full screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange().visible();
        // `isShown` needs the view and all its ancestors visible, so this checks that both bars
        // are truly back on screen.
        assertTrue(screen.get().findViewById(R.id.playTitleLayout).isShown() && screen.get().findViewById(R.id.bottomToolBarFrameLayout).isShown());
    }

    @Test
    public void forcedUpdateDialogShowsTheLogAndReportsTheChoice() {
        // A bare activity only hosts the dialog and supplies its support fragment manager.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> choices = new ArrayList<>();
        ForcedUpdateFwDialog dialog = new ForcedUpdateFwDialog();
        dialog.setFeatureLog("Fixes the night mode");
        dialog.setOnQuitDialogListener(new ForcedUpdateFwDialog.UpdateFwDialogListener() {
            @Override
            public void onQuit() {
                choices.add("quit");
            }

            @Override
            public void onPositiveClick() {
                choices.add("update");
            }

            @Override
            public void onNegativeClick() {
                choices.add("exit");
            }
        });
        dialog.show(host.get().getSupportFragmentManager(), "");
        // Idling commits the show transaction, so `getView()` is not null below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Fixes the night mode", ((TextView) dialog.getView().findViewById(R.id.forced_update_fw_log)).getText().toString());
        click(dialog.getView().findViewById(R.id.forced_update_fw_update));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive callback fired, and only once; the quit and negative callbacks did
        // not.
        assertEquals(Arrays.asList("update"), choices);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void faqPageLoadsTheFaqAddressOfTheAppConfig() throws Exception {
        // Simple XML parses the config from the string and fills only the FAQ address. A loopback
        // address is enough, because Robolectric's WebView only records what it is asked to load.
        AppContext.setAppConfig(new Persister().read(AppConfig.class,
                "<AppConfig xmlns=\"http://iot.vendor.example/1.0/app-config\"><FaqConfig>"
                        + "<FaqUrl>https://127.0.0.1/faq</FaqUrl></FaqConfig></AppConfig>"));
        // The test expects feedback type 1 to load the FAQ address from the app config.
        FeedBackWebActivity screen = start(FeedBackWebActivity.class, new Intent().putExtra("FeedbackType", 1));
        WebView web = screen.findViewById(R.id.feed_back_webview);
        assertEquals("https://127.0.0.1/faq", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.faq_loading_view).getVisibility());
        // The shadow WebView never finishes a page, so the test calls the client the screen
        // installed, as a real page load would, to hide the loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://127.0.0.1/faq");
        assertEquals(View.GONE, screen.findViewById(R.id.faq_loading_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.faq_network_error).getVisibility());
    }

    /**
     * The device is neither local nor remote, so it is treated as offline. It goes into the user's
     * device cache, so screens that look a camera up by MAC find it and its alias.
     */
    private static String cachedCamera(String alias) {
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress("A0:B1:C2:D3:E4:F5").setIsLocal(false).setIsRemote(false);
        camera.setDeviceAlias(alias);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
        return camera.getMacAddress();
    }

    @Test
    public void settingsOfAnOfflineCameraShowItsNameAndOpenItsSchedule() {
        String mac = cachedCamera("Porch");
        CameraSettingsActivity screen = start(CameraSettingsActivity.class,
                new Intent().putExtra("macAddress", mac).putExtra("online", false));
        assertEquals("Porch", ((TextView) screen.findViewById(R.id.description_text)).getText().toString());
        // The third row opens the schedule screen and passes the MAC under `device_mac`.
        click(screen.findViewById(R.id.frame_three));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScheduleSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mac, next.getStringExtra("device_mac"));
    }

    @Test
    public void playbackCalendarPicksTheDayTapped() {
        PlayBackActivity screen = start(PlayBackActivity.class, new Intent().putExtra("Current_Mac", cachedCamera("Porch")));
        View calendar = screen.findViewById(R.id.month_date_view);
        // 700 by 600 px gives 7 columns by 6 rows, each 100 px square.
        calendar.layout(0, 0, 700, 600); // 100 px a column, 100 px a row
        Calendar today = Calendar.getInstance();
        // Day 1 is picked, or day 2 when today is the 1st, so the tapped day is never today and
        // the today control is expected to show.
        int day = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell is the 1st's offset from Sunday plus day minus one. For a month starting on a
        // Wednesday (`DAY_OF_WEEK` 4) and day 1: 4-1+1-1 = 3, so column 3, row 0. For a month
        // starting on a Saturday (7) and day 2: 7-1+2-1 = 7, so column 0, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The down and up land at the cell's centre, column*100+50 and row*100+50, so the
            // first example above taps at (350, 50).
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell % 7 * 100 + 50, cell / 7 * 100 + 50, 0));
        }
        // The provider is scoped to the activity, so this returns the same model the calendar
        // wrote to.
        PlayBackControlViewModel controls = ViewModelProviders.of(screen).get(PlayBackControlViewModel.class);
        Calendar picked = controls.date.get();
        assertEquals(today.get(Calendar.MONTH), picked.get(Calendar.MONTH));
        assertEquals(day, picked.get(Calendar.DAY_OF_MONTH));
        assertFalse(controls.todayHidden.get());
    }

    /**
     * A new camera of the stand-in on this machine, in the user's list with the user's password as its login, and
     * logged in as the live list does.
     */
    private static CameraStandIn.Camera onlineCamera() throws Exception {
        // A temporary install folder holds the key properties with the default account. The system
        // property points there and is set before `StandIns.start()`.
        File install = Files.createTempDirectory("install").toFile();
        Files.write(new File(install, "tpgenkey.properties").toPath(), "defaultUsername=admin\ndefaultPassword=secret1\n".getBytes());
        System.setProperty("tpgenkey.dir", install.getPath());
        StandIns.start();
        CameraStandIn.Camera camera = StandIns.cameras().addCamera();
        AppContext.setLoginPassword("secret1");
        DeviceContextImpl device = new DeviceContextImpl();
        device.setMacAddress(camera.mac()).setDeviceId(camera.deviceId()).setIPAddress("127.0.0.1")
                .setWebPort(String.valueOf(camera.webPort())).setIsLocal(true).setModel(DeviceModel.CAMERA_C200);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        // `blockingFirst` waits for the session's first emission, so callers proceed only once the
        // app is logged in.
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst();
        return camera;
    }

    /** A section of the camera's settings as the camera keeps it, null while it has none. */
    private static JsonObject setting(CameraStandIn.Camera camera, String module, String section) {
        JsonObject got = camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"" + module
                + "\":{\"name\":[\"" + section + "\"]}}}").getAsJsonObject()).getAsJsonObject("result");
        // Null when the result lacks the module or the section within it.
        return got.has(module) && got.getAsJsonObject(module).has(section) ? got.getAsJsonObject(module).getAsJsonObject(section) : null;
    }

    /** Runs the main looper until the condition holds, while the app's requests go on in the background. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep, about ten seconds, each followed by draining the
        // main looper so callbacks from background work can land.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void panTiltPadMovesTheCamera() throws Exception {
        CameraStandIn.Camera camera = onlineCamera();
        VideoPlayActivity screen = start(VideoPlayActivity.class, new Intent().putExtra("Current_Mac", camera.mac()));
        // Switches the play screen to the pan-tilt panel; the idle lets that fragment attach
        // before its views are looked up.
        ViewModelProviders.of(screen).get(VideoPlayViewModel.class).setEnterFragmentTag("VideoPlay.CloudTerraceControlFragment");
        shadowOf(Looper.getMainLooper()).idle();
        View pad = screen.findViewById(R.id.panel);
        // A 300 px square pad; (290, 150) is at its right edge, halfway down.
        pad.layout(0, 0, 300, 300);
        await(() -> {
            long now = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 290, 150, 0)); // the right arrow
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 290, 150, 0));
            return setting(camera, "motor", "last_move") != null;
        });
        JsonObject move = setting(camera, "motor", "last_move");
        assertTrue(move.get("x_coord").getAsInt() > 0);
        // A positive x with zero y means a purely horizontal move to the right.
        assertEquals(0, move.get("y_coord").getAsInt());
    }

    @Test
    public void panTiltCruiseButtonStartsItsOwnCruiseAndStopsIt() throws Exception {
        CameraStandIn.Camera camera = onlineCamera();
        VideoPlayActivity screen = start(VideoPlayActivity.class, new Intent().putExtra("Current_Mac", camera.mac()));
        ViewModelProviders.of(screen).get(VideoPlayViewModel.class).setEnterFragmentTag("VideoPlay.CloudTerraceControlFragment");
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> {
            screen.findViewById(R.id.cloud_terrace_cruise_horizontal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return setting(camera, "motor", "last_cruise") != null;
        });
        assertEquals("x", setting(camera, "motor", "last_cruise").get("coord").getAsString());
        await(() -> {
            screen.findViewById(R.id.cloud_terrace_cruise_horizontal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"motor\":{\"name\":[\"last_cruise_stop\"]}}}")
                    .getAsJsonObject()).getAsJsonObject("result").has("motor");
        });
    }

    @Test
    public void leavingMotionRecordingWithDetectionOffAsksAndEnablesDetection() throws Exception {
        CameraStandIn.Camera camera = onlineCamera();
        // Set on the camera before the screen opens: recording on with a Monday window, motion
        // detection off. The screen loads this state.
        camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{"
                + "\"record_plan\":{\"chn1_channel\":{\"enabled\":\"on\",\"monday\":\"0800-1800:2\"}},"
                + "\"motion_detection\":{\"motion_det\":{\"enabled\":\"off\"}}}}").getAsJsonObject());
        ScheduleSettingActivity screen = start(ScheduleSettingActivity.class, new Intent().putExtra("device_mac", camera.mac()));
        com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel plan =
                ViewModelProviders.of(screen).get(com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel.class);
        // Back is pressed only after loading ends; otherwise the screen could not yet know
        // detection is off.
        await(() -> !plan.loading.get());
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is a support dialog fragment added under an empty tag, with an `AlertDialog`
        // inside.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog)
                ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Confirming should enable detection and then close the screen, so the camera is checked
        // once it is finishing.
        await(screen::isFinishing);
        assertEquals("on", setting(camera, "motion_detection", "motion_det").get("enabled").getAsString());
    }

    @Test
    public void deniedLocationDialogOpensTheAppsSettings() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LocationPermissionDialog dialog = new LocationPermissionDialog();
        dialog.show(host.get().getSupportFragmentManager(), "locationPermissionDialog");
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.getView().findViewById(R.id.dialog_confirm_tv));
        Intent settings = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets the host app's own package through a `package:` URI.
        assertEquals("package:" + host.get().getPackageName(), settings.getData().toString());
        // After the tap, the dialog is no longer attached.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void wifiListTakesTheNewScanResults() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The screen starts with no results, so anything listed later can only come from the
        // broadcast.
        shadowOf(wifi).setScanResults(Collections.emptyList()); // a phone's list before any scan
        WifiScanActivity screen = start(WifiScanActivity.class, new Intent());
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        // 2437 MHz is a 2.4 GHz channel, and -50 is the signal level in dBm.
        home.frequency = 2437;
        home.level = -50;
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        // The scan-results broadcast is what makes the screen read the new list from the
        // `WifiManager`.
        screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = screen.findViewById(R.id.onBoarding_wifi_expandableView);
        // The single network is expected as the first child of the first group.
        assertEquals(home, list.getExpandableListAdapter().getChild(0, 0));
    }

    @Test
    public void apiTestRowRunsItsCallOnTheCameraAndShowsTheAnswer() throws Exception {
        CameraStandIn.Camera camera = onlineCamera();
        com.jaltatia.decosmart.newipc.test.ApiTestActivity screen = start(com.jaltatia.decosmart.newipc.test.ApiTestActivity.class,
                new Intent().putExtra("macAddress", camera.mac()));
        TextView answer = screen.findViewById(R.id.content_text);
        // Before any call, the screen reports that the device will be reached locally, as
        // `onlineCamera` marked it.
        assertEquals("Device Will Accessed Locally", answer.getText().toString());
        android.support.v7.widget.RecyclerView rows = screen.findViewById(R.id.list);
        // The third row is expected to be `getDeviceInfo`. It is checked as shown and laid out
        // with a height, so the click reaches a real row.
        TextView row = rows.getChildAt(2).findViewById(R.id.method);
        assertEquals("getDeviceInfo", row.getText().toString());
        assertTrue(row.isShown() && row.getHeight() > 0);
        click(row);
        await(() -> answer.getText().toString().contains("deviceId=" + camera.deviceId()));
    }

    @Test
    public void upgradePageShowsTheNewerFirmwareAndUpdatesTheCamera() throws Exception {
        CameraStandIn.Camera camera = onlineCamera();
        // Registered before the screen opens, so it shows 1.1.0 as the newer firmware for this
        // MAC.
        FirmwareManager.getInstance().updateFirmwareInfo(camera.mac(), new LastestFirmwareInfo("1.1.0", "Fixes", "1"));
        FirmwareUpdateNewIpcActivity screen = start(FirmwareUpdateNewIpcActivity.class,
                new Intent().putExtra("macAddress", camera.mac()).putExtra("upgrade", false));
        assertEquals("1.1.0", ((TextView) screen.findViewById(R.id.version_text)).getText().toString());
        click(screen.findViewById(R.id.title)); // "Update"
        await(screen::isFinishing);
        // After the update, the manager's entry for the camera reports normal.
        assertTrue(FirmwareManager.getInstance().getFirmwareInfo(camera.mac()).isNormal());
    }

    @Test
    public void advancedSettingsShowTheRowsOfTheCamerasComponents() throws Exception {
        CameraStandIn.Camera camera = onlineCamera(); // a home camera: pan-tilt, lens mask, device account
        AdvancedSettingActivity screen = start(AdvancedSettingActivity.class,
                new Intent().putExtra("macAddress", camera.mac()).putExtra("online", true));
        // The pan-tilt row appears once the camera's components have loaded; the other two rows
        // are checked only after that.
        await(() -> screen.findViewById(R.id.cloud_terrace_correct).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.password).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.privacy_mode).getVisibility());
    }
}
