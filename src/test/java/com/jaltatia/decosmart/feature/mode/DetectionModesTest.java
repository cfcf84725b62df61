/*
 * Robolectric tests that drive the Mode tab, the mode and alarm screens, the zone editor, the
 * detection settings and the record schedule against an OnlineCamera, then read back what the
 * camera holds through setting(module, section). Each test that talks to the camera first assigns
 * the shared online field, which setting() reads. Steps advance through press, which runs the main
 * looper after each click, and through LoggedIn.await, which waits for a condition. Activity
 * controllers are kept where a test must pause, stop, restart or recreate a screen to match the
 * real lifecycle. Tests that change singletons, preferences or the device cache undo those changes
 * with clear() or in finally blocks.
 */
package com.jaltatia.decosmart.feature.mode;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.google.gson.JsonObject;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.cameranetwork.business.model.AlarmSchedule;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.cameranetwork.model.AlarmSoundType;
import com.jaltatia.cameranetwork.model.BitwiseWeekDay;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.google.gson.JsonParser;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.GuideUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.feature.mode.schedule.ScheduleEditActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.detection.AlarmSettingActivity;
import com.jaltatia.decosmart.newipc.detection.AlarmSoundActivity;
import com.jaltatia.decosmart.newipc.detection.AlarmTypeActivity;
import com.jaltatia.decosmart.newipc.detection.DetectionDataCache;
import com.jaltatia.decosmart.newipc.detection.DetectionRegionHomeAwaySettingActivity;
import com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel;
import com.jaltatia.decosmart.newipc.detection.ScheduleSettingActivity;
import com.jaltatia.decosmart.newipc.setting.OnlineCamera;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.mode.config.DeviceModeType;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home, Away and the current settings of the account's camera, as the Mode tab edits and applies them, and its first-visit guide. */
@RunWith(RobolectricTestRunner.class)
public class DetectionModesTest {
    /**
     * Set at the start of each test that needs the camera; setting() dereferences it, so calling
     * setting() before the assignment throws NullPointerException.
     */
    private OnlineCamera online;

    /**
     * Returns the named section of the named module as the camera currently holds it; the tests
     * compare its fields as strings, so values such as sensitivity are checked as "20" or "80".
     */
    private JsonObject setting(String module, String section) {
        return online.setting(module, section);
    }

    /** A press, then the main looper runs what it set going. */
    private static void press(android.view.View view) {
        view.performClick();
        LoggedIn.settle(0);
    }

    /** The toolbar's back arrow, which keeps an alarm screen's choice for the mode. */
    private static void navigateUp(android.app.Activity screen) {
        android.support.v7.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is pressed, not only the first, so a toolbar
        // whose only image button is the navigation arrow gets exactly one back press.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                press(toolbar.getChildAt(i));
            }
        }
    }

    @Test
    public void awayModeEditedOnTheModeTabReachesTheCameraAndHomeBringsItsOwnBack() throws Exception {
        online = new OnlineCamera();
        // The Home sensitivity is read before anything is edited, so the end of the test can check
        // that pressing Home brings this exact value back.
        String homeSensitivity = setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Tab index 1 is the one holding the mode rows that the following lines find by id.
        LoggedIn.settle(0);
        // A picture of the camera, over which zones are drawn.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 32 by 18 PNG at quality 100 is kept in memory; the server below sends these same bytes
        // on every request.
        Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back below when the preview URL
        // is built.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            // The length sent in the headers is the exact PNG size, so the client reads the whole
            // body before the exchange closes.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        pictures.start();
        // Every listed device gets a preview URL on the local server; insertOrReplace overwrites
        // any row left by an earlier test for the same MAC.
        for (DeviceContextImpl listed : SystemTools.getDeviceList()) {
            DeviceInfo info = new DeviceInfo();
            info.setDeviceMac(listed.getMacAddress());
            info.setPreImageUrl("http://127.0.0.1:" + pictures.getAddress().getPort() + "/preview.png");
            AppContext.getDaoSession().getDeviceInfoDao().insertOrReplace(info);
        }
        press(((ViewGroup) main.findViewById(R.id.away_mode_layout)).getChildAt(1)); // the row's edit button
        // The Intent started by the edit button builds the Away screen, and the controller is kept
        // so its lifecycle can be driven around the zone editor.
        ActivityController<ModeActivity> awayScreen = Robolectric.buildActivity(ModeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ModeActivity away = awayScreen.get();
        // The screen is ready once the sensitivity buttons exist and the Away check box is ticked.
        await(() -> away.findViewById(R.id.sensitivity_high_btn) != null && ((CheckBox) away.findViewById(R.id.away_check_box)).isChecked());
        press(away.findViewById(R.id.sensitivity_high_btn));
        // The note hides once the preview picture has come from the local server, which the zone
        // editor needs.
        await(() -> away.findViewById(R.id.no_preview_note).getVisibility() == android.view.View.GONE);
        press(away.findViewById(R.id.region_edit));
        // The Away screen is paused and stopped while the zone editor is on top, and it is
        // restarted and resumed afterwards so it reads the saved zone as it would on a device.
        awayScreen.pause().stop();
        DetectionRegionHomeAwaySettingActivity zones = Robolectric.buildActivity(DetectionRegionHomeAwaySettingActivity.class,
                shadowOf(away).getNextStartedActivity()).setup().get();
        press(zones.findViewById(R.id.add_region));
        // The done menu item saves the single zone added on the line above.
        shadowOf(zones).clickMenuItem(R.id.action_edit_done);
        awayScreen.restart().resume();
        LoggedIn.settle(0);

        AlarmSettingActivity alarm = OnlineCamera.open(away, R.id.alarm_setting, AlarmSettingActivity.class);
        press(alarm.findViewById(R.id.alarm_switch));
        press(alarm.findViewById(R.id.custom_item));
        press(alarm.findViewById(R.id.item_schedule_container));
        // The schedule editor is started for a result, so its Intent is captured to build the
        // editor and to route the result back.
        Intent edit = shadowOf(alarm).getNextStartedActivityForResult().intent;
        ScheduleEditActivity editor = Robolectric.buildActivity(ScheduleEditActivity.class,
                edit.putExtra("startTime", "22:00").putExtra("endTime", "06:00")).setup().get();
        press(editor.findViewById(R.id.schedule_edit_confirm_btn));
        // The editor's result code and Intent are handed to the alarm screen as the framework
        // would deliver them.
        shadowOf(alarm).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        LoggedIn.settle(0);
        assertEquals("22:00 06:00", ((TextView) alarm.findViewById(R.id.level_text)).getText() + " " // the saved schedule shows
                + ((TextView) alarm.findViewById(R.id.time_start)).getText());
        AlarmTypeActivity type = OnlineCamera.open(alarm, R.id.alarm_type, AlarmTypeActivity.class);
        // sound_light selects both outputs, which shows up below as alarm_mode holding light and
        // sound.
        press(type.findViewById(R.id.sound_light));
        navigateUp(type);
        AlarmSoundActivity sound = OnlineCamera.open(alarm, R.id.alarm_sound_type, AlarmSoundActivity.class);
        press(sound.findViewById(R.id.notice));
        navigateUp(sound);
        // Nothing here applies the mode yet; the edits only reach the camera when the Away row is
        // pressed below.
        awayScreen.pause().stop().destroy(); // the mode keeps what its screen shows

        // Pressing the row itself, not its edit button at child 1, applies Away to the camera.
        press(main.findViewById(R.id.away_mode_layout));
        // Applying is asynchronous, so the test waits for the alarm switch to reach the camera
        // before checking the rest.
        await(() -> "on".equals(setting("msg_alarm", "msg_alarm_info").get("enabled").getAsString()));
        // "80" is what the camera holds after the high sensitivity button.
        assertEquals("80", setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString());
        // A raw get for the region_info table shows the one zone added in the editor reached the
        // camera.
        assertEquals(1, online.camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"motion_detection\":{\"table\":[\"region_info\"]}}}")
                .getAsJsonObject()).getAsJsonObject("result").getAsJsonObject("motion_detection").getAsJsonArray("region_info").size());
        JsonObject alert = setting("msg_alarm", "msg_alarm_info");
        assertEquals("1", alert.get("alarm_type").getAsString()); // notice
        assertEquals("[\"light\",\"sound\"]", alert.get("alarm_mode").toString());
        // The 22:00 to 06:00 schedule appears as 2200-0600 in alarm_plan_1, and the plan is
        // switched on.
        assertEquals("{\"enabled\":\"on\",\"alarm_plan_1\":\"2200-0600:127\"}", setting("msg_alarm_plan", "msg_alarm_plan").toString());

        press(main.findViewById(R.id.home_mode_layout));
        // Home carries its own settings, so applying it restores the sensitivity read at the start
        // and turns the alarm off again.
        await(() -> homeSensitivity.equals(setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString()));
        await(() -> "off".equals(setting("msg_alarm", "msg_alarm_info").get("enabled").getAsString()));
    }

    @Test
    public void anUnchangedSettingWithAnAlarmCountsAsUnchanged() {
        MotionDetectSetting setting = new MotionDetectSetting();
        AlarmSetting alarm = new AlarmSetting();
        alarm.setSchedule(new AlarmSchedule(22, 0, 6, 0, Arrays.asList(BitwiseWeekDay.MONDAY)));
        setting.setAlarmSetting(alarm);
        CurrentDetectSettingCache cache = CurrentDetectSettingCache.getInstance();
        cache.putBaseSetting("camera", setting);
        // The same object is passed as both base and edited, so they cannot differ, and a schedule
        // inside the alarm must not count as a change.
        cache.putEditedSetting("camera", setting); // each kept as its own copy
        assertFalse(cache.isSettingChanged("camera"));
        // The cache is a singleton, so it is emptied to keep its entries out of later tests.
        cache.clear();
    }

    @Test
    public void awayModeStaysAwayWhenItsScreenIsMadeAgain() throws Exception {
        online = new OnlineCamera();
        // Only the mode_type extra tells the screen it is Away, and that choice must survive
        // recreation.
        ActivityController<ModeActivity> away = Robolectric.buildActivity(ModeActivity.class, new Intent().putExtra("mode_type", "away")).setup();
        await(() -> away.get().findViewById(R.id.alarm_setting) != null);
        // recreate() builds a new activity from saved state, so the lookups below use away.get()
        // and not an earlier reference.
        away.recreate();
        LoggedIn.settle(0);
        press(away.get().findViewById(R.id.alarm_setting));
        // The alarm screen is started with the mode that survived recreation, not a default.
        assertEquals(DeviceModeType.AWAY_MODE, shadowOf(away.get()).getNextStartedActivity().getSerializableExtra("mode"));
    }

    @Test
    public void aModesAlarmTypeAndSoundAreKeptWhenLeftByTheSystemBack() throws Exception {
        online = new OnlineCamera();
        String id = online.device.getDeviceId();
        // The stored Away alarm setting is read first, so each choice below can be made the
        // opposite of it.
        AlarmSetting was = DetectionDataCache.getInstance().getSetting(id, DeviceModeType.AWAY_MODE).getAlarmSetting();
        // As the Away alarm screen starts them.
        Intent away = new Intent().putExtra("device_mac", online.device.getMacAddress()).putExtra("mode", DeviceModeType.AWAY_MODE);
        AlarmTypeActivity type = Robolectric.buildActivity(AlarmTypeActivity.class, away).setup().get();
        // Whichever option is not in effect is pressed: sound when light is on, light when it is
        // off, so a change happens whatever an earlier test left.
        press(type.findViewById(was.isLightEnabled() ? R.id.sound : R.id.light));
        // The system back is used, not the toolbar arrow used in navigateUp.
        type.onBackPressed();
        AlarmSoundActivity sound = Robolectric.buildActivity(AlarmSoundActivity.class, away).setup().get();
        // As above, notice is pressed unless notice is already set, in which case alarm is
        // pressed.
        press(sound.findViewById(was.getSoundType() == AlarmSoundType.NOTICE ? R.id.alarm : R.id.notice));
        sound.onBackPressed();
        AlarmSetting kept = DetectionDataCache.getInstance().getSetting(id, DeviceModeType.AWAY_MODE).getAlarmSetting();
        // Both values must differ from the ones read before, which shows that each screen kept its
        // choice on system back.
        assertEquals(!was.isLightEnabled(), kept.isLightEnabled());
        assertFalse(was.getSoundType() == kept.getSoundType());
    }

    @Test
    public void theModeGuideIsPassedAndTheModeTabIsUsedAfterIt() throws Exception {
        online = new OnlineCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        LoggedIn.settle(0);
        Fragment modeTab = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab.getChildFragmentManager().findFragmentByTag("modeGuide1DialogFragment") != null).findFirst().get();
        DialogFragment guide1 = (DialogFragment) modeTab.getChildFragmentManager().findFragmentByTag("modeGuide1DialogFragment");
        // The guide covers the tab and listens for a tap in its highlighted hole, where it shows Home.
        assertEquals(main.getWindow().getDecorView().getHeight(), guide1.getDialog().getWindow().getDecorView().getHeight());
        View home = guide1.getDialog().findViewById(R.id.mode_guide1_target);
        assertTrue(home.isShown() && home.getWidth() > 0 && home.getHeight() > 0);
        int[] at = new int[2];
        home.getLocationOnScreen(at);
        // The tap lands at the centre of the target, for example at (140, 220) for an 80 by 40
        // view at (100, 200).
        float x = at[0] + home.getWidth() / 2f;
        float y = at[1] + home.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 100 ms apart at the same point are sent to the guide's window, as a
        // finger tap would be.
        guide1.getDialog().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        guide1.getDialog().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        LoggedIn.settle(0);
        assertFalse(guide1.isAdded());
        // Passing the first guide shows the second one under its own tag in the same fragment
        // manager.
        DialogFragment guide2 = (DialogFragment) modeTab.getChildFragmentManager().findFragmentByTag("modeGuide2DialogFragment");
        View editNow = guide2.getDialog().findViewById(R.id.mode_guide2_edit_now);
        assertTrue(editNow.isShown() && editNow.getWidth() > 0 && editNow.getHeight() > 0);
        press(editNow);
        assertFalse(guide2.isAdded());
        // After the last guide step, the guide is marked as seen and is not shown again.
        assertFalse(GuideUtil.shouldShowGuide(main, "mode_guide"));
        // Edit now opens the Home mode screen.
        assertEquals("home", shadowOf(main).getNextStartedActivity().getStringExtra("mode_type"));
        // With the guide passed, the tab's rows take presses: Away's edit button opens Away mode.
        press(((ViewGroup) main.findViewById(R.id.away_mode_layout)).getChildAt(1));
        assertEquals("away", shadowOf(main).getNextStartedActivity().getStringExtra("mode_type"));
    }

    @Test
    public void currentSettingsShowTheCamerasDetectionAndBackSendsOnlyTheChange() throws Exception {
        online = new OnlineCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        LoggedIn.settle(0);
        // The current settings screen opens from its row on the Mode tab.
        DetectSettingActivity current = OnlineCamera.open(main, R.id.current_setting_layout, DetectSettingActivity.class);
        // Motion detection shows on, as the camera has it, once the camera's settings are read.
        await(() -> current.findViewById(R.id.person_check_box) != null && ((CheckBox) current.findViewById(R.id.person_check_box)).isChecked());
        press(current.findViewById(R.id.sensitivity_low_btn));
        current.onBackPressed();
        // Back sends the edit, and "20" is what the camera holds after the low sensitivity button.
        await(() -> "20".equals(setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString()));
        // Detection stays on, so the send leaves the other fields as the camera had them.
        assertEquals("on", setting("motion_detection", "motion_det").get("enabled").getAsString());
    }

    @Test
    public void aSubscribedCameraWhoseDetectionChangesStaysSubscribedOnce() throws Exception {
        online = new OnlineCamera();
        String id = online.device.getDeviceId();
        online.device.setIsRemote(true); // reached through the cloud too, so it can notify
        // The cache is updated so the app sees the camera as remote.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(online.device);
        AppContext.setLastPostFcmToken("push-token");
        // The camera is listed as already subscribed before its detection changes.
        AppContext.setSubscriptions(Arrays.asList(id));
        try {
            DetectSettingActivity current = Robolectric.buildActivity(DetectSettingActivity.class,
                    new Intent().putExtra("macAddress", online.device.getMacAddress())).setup().get();
            await(() -> current.findViewById(R.id.person_check_box) != null && ((CheckBox) current.findViewById(R.id.person_check_box)).isChecked());
            // The current sensitivity is checked, so the button pressed below always makes a
            // change.
            boolean low = !"20".equals(setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString());
            press(current.findViewById(low ? R.id.sensitivity_low_btn : R.id.sensitivity_high_btn)); // a change, whatever an earlier test left
            // Read without taking them, as an earlier test's screen may still take them.
            ArrayList<Integer> sent = new ArrayList<>();
            android.arch.lifecycle.Observer<Event<Integer>> progress = event -> sent.add(event.peekContent());
            DetectCommandManager.getInstance().getPublisher().observeForever(progress);
            // Drops whatever reached the observer while it was being added, so only events after
            // back are counted.
            sent.clear();
            current.onBackPressed();
            await(() -> sent.contains(0)); // the camera and the cloud have answered
            DetectCommandManager.getInstance().getPublisher().removeObserver(progress);
            // The subscription list is still exactly this one id, with no duplicate added.
            assertEquals(Arrays.asList(id), AppContext.getSubscriptions()); // once, so turning it off ends it
        } finally {
            // The token preference is removed even when an assertion fails, so later tests start
            // without it.
            PreferenceHelper.getInstance().remove("last_post_fcm_token");
        }
    }

    @Test
    public void aChangeReachesTheCameraWhenBackIsPressedOnAnOfflineCamerasPage() throws Exception {
        online = new OnlineCamera();
        DeviceContextImpl attic = new DeviceContextImpl();
        // Neither local nor remote, so the app treats this device as offline.
        attic.setMacAddress("A0-B1-C2-D3-E4-F5").setIsLocal(false).setIsRemote(false);
        attic.setDeviceId("attic");
        attic.setDeviceAlias("Attic");
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(attic);
        try {
            DetectSettingActivity current = Robolectric.buildActivity(DetectSettingActivity.class,
                    new Intent().putExtra("macAddress", online.device.getMacAddress())).setup().get();
            await(() -> current.findViewById(R.id.person_check_box) != null && ((CheckBox) current.findViewById(R.id.person_check_box)).isChecked());
            press(current.findViewById(R.id.sensitivity_high_btn));
            ArrayList<View> offline = new ArrayList<>();
            // Every view showing the text Attic is found, and the first is taken as the offline
            // camera's row label.
            current.getWindow().getDecorView().findViewsWithText(offline, "Attic", View.FIND_VIEWS_WITH_TEXT);
            // The first child of that label's parent is pressed, which selects the offline camera
            // on this page.
            press(((ViewGroup) offline.get(0).getParent()).getChildAt(0));
            // The offline panel shows once the offline camera is selected.
            assertEquals(View.VISIBLE, current.findViewById(R.id.mode_offline_layout).getVisibility());
            current.onBackPressed();
            // The high sensitivity chosen before the offline camera was selected still reaches the
            // online camera as "80" after back.
            await(() -> "80".equals(setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString()));
        } finally {
            // The offline device is removed from the shared cache even if the test fails.
            DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).removeDevice(attic.getMacAddress());
        }
    }

    @Test
    public void recordScheduleSetForTheWholeWeekReachesTheCamera() throws Exception {
        online = new OnlineCamera();
        ScheduleSettingActivity schedule = Robolectric.buildActivity(ScheduleSettingActivity.class,
                new Intent().putExtra("device_mac", online.device.getMacAddress())).setup().get();
        RecordPlanViewModel plan = ViewModelProviders.of(schedule).get(RecordPlanViewModel.class);
        // The plan loads asynchronously, and the buttons are only pressed once loading has
        // finished.
        await(() -> !plan.loading.get());
        press(schedule.findViewById(R.id.right_btn));
        press(schedule.findViewById(R.id.record_custom_select_all_tv));
        // Select all opens a dialog tagged SELECT-ALL, in which the record type is chosen.
        DialogFragment type = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("SELECT-ALL");
        press(type.getDialog().findViewById(R.id.item_motion));
        press(type.getDialog().findViewById(R.id.ok_btn));
        press(schedule.findViewById(R.id.right_btn)); // saves the week
        // Sunday's plan covers 0000-2400, the whole day, and the test waits until the camera holds
        // it.
        await(() -> "0000-2400:2".equals(setting("record_plan", "chn1_channel").get("sunday").getAsString()));
        assertEquals("on", setting("record_plan", "chn1_channel").get("enabled").getAsString());
    }
}
