package com.jaltatia.decosmart.newipc.setting;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.setting.OnlineCamera.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.TimezoneActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.StandIns;

/** Each screen of a camera's settings, opened from the settings screen, changes its setting on the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    /**
     * The DeviceSettingViewModel is fetched through ViewModelProviders for the settings activity,
     * so it is the instance the screen uses, and its ledClickable flag can be read between the two
     * presses.
     */
    @Test
    public void ledToggleSwitchesTheCamerasLed() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        DeviceSettingViewModel model = ViewModelProviders.of(settings).get(DeviceSettingViewModel.class);
        settings.findViewById(R.id.toggle_two).performClick();
        // the screen takes the next press once the camera has answered the first
        await(() -> "off".equals(online.setting("led", "config").get("enabled").getAsString()) && model.ledClickable.get());
        settings.findViewById(R.id.toggle_two).performClick();
        // The second press is made only after the first round trip, so the value flips back from
        // "off" to "on" rather than the two requests racing.
        await(() -> "on".equals(online.setting("led", "config").get("enabled").getAsString()));
    }

    /**
     * The model is read before the activity is torn down, so after destruction the same
     * firmwareDisposable reference can be checked for disposal.
     */
    @Test
    public void leavingTheSettingsEndsTheirRepeatedFirmwareCheck() throws Exception {
        CameraSettingsActivity settings = new OnlineCamera().settings();
        DeviceSettingViewModel model = ViewModelProviders.of(settings).get(DeviceSettingViewModel.class);
        assertTrue(!model.firmwareDisposable.isDisposed()); // asks the camera again every ten minutes
        settings.finish();
        // finish() alone only marks the activity finishing; callActivityOnDestroy drives the
        // destroy callback, which the assertion below depends on.
        getInstrumentation().callActivityOnDestroy(settings);
        assertTrue(model.firmwareDisposable.isDisposed());
    }

    @Test
    public void settingsOfACameraWithoutRecordingLoad() throws Exception {
        // The camera's component list is fetched with a raw get request, and the record entry is
        // taken out of it before the settings screen first asks for components.
        OnlineCamera online = new OnlineCamera();
        JsonArray components = online.camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"app_component\":"
                + "{\"name\":[\"app_component_list\"]}}}").getAsJsonObject()).getAsJsonObject("result")
                .getAsJsonObject("app_component").getAsJsonArray("app_component_list");
        JsonObject record = new JsonParser().parse("{\"name\":\"record\",\"version\":1}").getAsJsonObject();
        // JsonArray.remove(JsonElement) matches by JSON equality, so this holds only if the list
        // has an entry with exactly name "record" and version 1.
        assertTrue(components.remove(record));
        // ComponentManager's componentCache is replaced with an empty map through reflection, so
        // the settings screen cannot reuse components fetched by an earlier test and must ask the
        // camera again.
        ReflectionHelpers.setField(ComponentManager.getInstance(), "componentCache", new HashMap<>());
        try {
            online.settings(); // waits for the settings to load
        } finally {
            components.add(record);
            ReflectionHelpers.setField(ComponentManager.getInstance(), "componentCache", new HashMap<>());
        }
    }

    @Test
    public void localRecordingSwitchedOnWithNoScheduleRecordsTheWholeWeekAsPicked() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The plan is set directly on the camera before the screen opens, so it loads with
        // recording off and all seven days holding empty strings.
        online.camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"record_plan\":{\"chn1_channel\":{\"enabled\":\"off\","
                + "\"monday\":\"\",\"tuesday\":\"\",\"wednesday\":\"\",\"thursday\":\"\",\"friday\":\"\",\"saturday\":\"\",\"sunday\":\"\"}}}}")
                .getAsJsonObject()); // recording off, no schedule
        CameraSettingsActivity settings = online.settings();
        DeviceSettingViewModel model = ViewModelProviders.of(settings).get(DeviceSettingViewModel.class);
        settings.findViewById(R.id.toggle_three).performClick();
        // Idling the main looper lets the dialog opened by the toggle be shown before
        // ShadowDialog.getLatestDialog() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_motion).performClick();
        // Both conditions are awaited together: the camera must hold enabled "on", and the model
        // must accept clicks again before OK is pressed on the same dialog.
        await(() -> model.recordClickable.get() && "on".equals(online.setting("record_plan", "chn1_channel").get("enabled").getAsString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Monday alone is awaited, because the plan changes in one request; the loop below then
        // requires each of the other six days to hold the same string.
        await(() -> "0000-2400:2".equals(online.setting("record_plan", "chn1_channel").get("monday").getAsString()));
        JsonObject plan = online.setting("record_plan", "chn1_channel");
        for (String day : new String[]{"tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            assertEquals("0000-2400:2", plan.get(day).getAsString());
        }
    }

    @Test
    public void detectionRowOpensTheCamerasDetectionWhoseChangeReachesTheCamera() throws Exception {
        // The detection row is awaited before it is opened, since it only counts as shown once the
        // settings have read the camera's motion detection.
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        await(() -> settings.findViewById(R.id.row_layout).isShown()); // the camera detects motion
        DetectSettingActivity detection = open(settings, R.id.row_layout, DetectSettingActivity.class);
        // The check box is awaited to exist and to be checked, so that the click below turns
        // detection off rather than on.
        await(() -> detection.findViewById(R.id.person_check_box) != null && ((CheckBox) detection.findViewById(R.id.person_check_box)).isChecked());
        detection.findViewById(R.id.sensitivity_low_btn).performClick();
        detection.findViewById(R.id.person_check_box).performClick(); // detection off
        detection.onBackPressed();
        // The low sensitivity button must leave digital_sensitivity at "20" on the camera, and the
        // unchecked box must leave enabled at "off"; both are read from the motion_det entry.
        await(() -> "20".equals(online.setting("motion_detection", "motion_det").get("digital_sensitivity").getAsString())
                && "off".equals(online.setting("motion_detection", "motion_det").get("enabled").getAsString()));
        // callActivityOnRestart makes the settings screen run its restart path, as if returning
        // from the detection screen, so its label is refreshed from the camera.
        getInstrumentation().callActivityOnRestart(settings); // back on the settings, whose row follows it
        TextView shown = settings.findViewById(R.id.setting_label);
        await(() -> settings.getString(R.string.setting_off).equals(shown.getText().toString()));
    }

    @Test
    public void osdLabelIsShownAndSavedToTheCamera() throws Exception {
        // The OSD screen is two levels deep: advanced settings through label_two, then OSD through
        // the osd row.
        OnlineCamera online = new OnlineCamera();
        AdvancedSettingActivity advanced = open(online.settings(), R.id.label_two, AdvancedSettingActivity.class);
        OsdActivity osd = open(advanced, R.id.osd, OsdActivity.class);
        EditText label = osd.findViewById(R.id.edit_text);
        // The label is read from the camera first, so the wait below checks that the edit field
        // shows the camera's current text before it is overwritten.
        String before = online.setting("osd", "osd_label_info_1").get("text").getAsString();
        await(() -> before.equals(label.getText().toString()));
        label.setText("Front door");
        osd.findViewById(R.id.osd_info_save).performClick();
        // The save is treated as finished once the activity is finishing; only then is the
        // camera's stored text compared.
        await(osd::isFinishing);
        assertEquals("Front door", online.setting("osd", "osd_label_info_1").get("text").getAsString());
    }

    @Test
    public void lightFrequencyShowsTheCamerasModeAndSetsAnother() throws Exception {
        OnlineCamera online = new OnlineCamera();
        AdvancedSettingActivity advanced = open(online.settings(), R.id.label_two, AdvancedSettingActivity.class);
        LightFrequencyActivity light = open(advanced, R.id.light_adjust, LightFrequencyActivity.class);
        // The auto radio button must be checked once the camera's current mode has loaded, before
        // hz_50 is pressed.
        await(() -> ((RadioButton) light.findViewById(R.id.auto)).isChecked());
        light.findViewById(R.id.hz_50).performClick();
        // Pressing a mode needs no separate save; the screen is expected to finish on its own,
        // after which light_freq_mode must read "50".
        await(light::isFinishing);
        assertEquals("50", online.setting("image", "common").get("light_freq_mode").getAsString());
    }

    @Test
    public void timeZonePickedFromTheListIsSetOnTheCameraOnceConfirmed() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        TimezoneActivity zones = open(settings, R.id.frame_five, TimezoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.timezone_list);
        // More than two rows are awaited, so that index 1 exists and is a filled-in zone row
        // rather than an empty list.
        await(() -> list.getChildCount() > 2);
        View row = list.getChildAt(1);
        // The area text of the second row is kept, because zone_id on the camera must equal it
        // once the choice is saved.
        String picked = ((TextView) row.findViewById(R.id.item_timezone_area)).getText().toString();
        row.findViewById(R.id.item_wrapper).performClick();
        zones.findViewById(R.id.device_setting_timezone_save_btn).performClick();
        // Save opens a confirmation dialog; the zone is set only after its positive button is
        // pressed.
        confirm();
        await(zones::isFinishing);
        assertEquals(picked, online.setting("system", "basic").get("zone_id").getAsString());
        getInstrumentation().callActivityOnRestart(settings); // back on the settings, which show the new zone
        // The zone text is the second child of the frame_five row, and it must come to equal the
        // camera's timezone field rather than the zone_id picked.
        TextView shown = (TextView) ((ViewGroup) settings.findViewById(R.id.frame_five)).getChildAt(1);
        await(() -> online.setting("system", "basic").get("timezone").getAsString().equals(shown.getText().toString()));
    }

    @Test
    public void timeZoneSaveOfACameraGoneOfflineLeavesTheScreenOpen() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The cached device is marked neither local nor remote, so the timezone screen finds the
        // camera unreachable; setIsLocal and setIsRemote return the device, which lets the call
        // chain.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(online.device.setIsLocal(false).setIsRemote(false));
        // The screen is built straight from an intent carrying the camera's MAC address, with no
        // settings screen in between.
        TimezoneActivity zones = Robolectric.buildActivity(TimezoneActivity.class,
                new Intent().putExtra("macAddress", online.device.getMacAddress())).setup().get();
        zones.findViewById(R.id.device_setting_timezone_save_btn).performClick(); // no list came
        confirm();
        // With no zone list loaded, confirming the save must not close the screen.
        assertTrue(!zones.isFinishing());
    }

    @Test
    public void formatEmptiesTheCardOnceConfirmed() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The card's disk_name entry is taken from a raw get of hard_disk_info, and its
        // video_free_space is set to "20.0GB" before the settings load.
        JsonObject card = online.camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"hard_disk_manage\":"
                + "{\"table\":[\"hard_disk_info\"]}}}").getAsJsonObject()).getAsJsonObject("result").getAsJsonObject("hard_disk_manage")
                .getAsJsonArray("hard_disk_info").get(0).getAsJsonObject().getAsJsonObject("disk_name");
        card.addProperty("video_free_space", "20.0GB"); // recordings on the card
        CameraSettingsActivity settings = online.settings();
        // The storage row is awaited until clickable, which happens only after the card has
        // loaded.
        await(() -> settings.findViewById(R.id.frame_four).isClickable());
        StoreManageActivity storage = open(settings, R.id.frame_four, StoreManageActivity.class);
        storage.findViewById(R.id.format).performClick();
        confirm();
        // After confirming the format, video_free_space must read "28.0GB" on this same card
        // object.
        await(() -> "28.0GB".equals(card.get("video_free_space").getAsString()));
        // the progress dialog gives way to the result once the camera reports the format done
        String done = storage.getString(R.string.setting_format_storage_success);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));
        // The result dialog is closed with its positive button, so that no dialog is left open.
        confirm();
    }

    @Test
    public void loopRecordingBoxShowsTheCardsLoopAndTurnsItOff() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        await(() -> settings.findViewById(R.id.frame_four).isClickable());
        StoreManageActivity storage = open(settings, R.id.frame_four, StoreManageActivity.class);
        // The loop recording box is the check box with id select_all_check_box; it must come up
        // checked before the press turns it off.
        CheckBox loop = storage.findViewById(R.id.select_all_check_box);
        await(loop::isChecked); // as the card has it
        loop.performClick();
        // The press alone must reach the camera, with no save, setting the loop field of
        // hard_disk_loop to "off".
        await(() -> "off".equals(online.setting("hard_disk_manage", "hard_disk_loop").get("loop").getAsString()));
    }

    @Test
    public void firmwareReleasedByTheOperatorIsOfferedAndInstalled() throws Exception {
        OnlineCamera online = new OnlineCamera();
        JsonObject release = new JsonParser().parse("{\"fwVer\":\"1.1.0 Build 201201\",\"fwReleaseLog\":\"Sharper night view\","
                + "\"fwType\":1}").getAsJsonObject();
        StandIns.appServer().firmware.put(online.device.getHardwareId(), Collections.singletonList(release));
        CameraSettingsActivity settings = online.settings();
        DeviceSettingViewModel model = ViewModelProviders.of(settings).get(DeviceSettingViewModel.class);
        // The update page is opened only after the model reports an update, so the page has a
        // release to show.
        await(model.firmwareUpdateAvailable::get);
        DeviceDetailInfoActivity detail = open(settings, R.id.row_two, DeviceDetailInfoActivity.class);
        FirmwareUpdateNewIpcActivity update = open(detail, R.id.firmware_update, FirmwareUpdateNewIpcActivity.class);
        // The page must show the release's fwVer exactly as given, "1.1.0 Build 201201".
        await(() -> "1.1.0 Build 201201".equals(((TextView) update.findViewById(R.id.version_text)).getText().toString()));
        assertTrue(update.findViewById(R.id.version_text).isShown());
        assertTrue(update.findViewById(R.id.title).isShown()); // "Update"
        update.findViewById(R.id.title).performClick();
        // The progress layout must be shown right after the press, while the title, which acts as
        // the Update button, is hidden.
        await(() -> update.findViewById(R.id.update_layout).isShown()); // "Updating…" from the start
        assertTrue(!update.findViewById(R.id.title).isShown());
        await(update::isFinishing);
        assertEquals("1.1.0 Build 201201", online.setting("device_info", "basic_info").get("sw_version").getAsString());
        // callActivityOnStart refreshes the detail page on return, so its value_text must show
        // "1.1.0", the version without its build suffix.
        getInstrumentation().callActivityOnStart(detail); // back on the detail page, which shows the version installed
        await(() -> "1.1.0".equals(((TextView) detail.findViewById(R.id.value_text)).getText().toString()));
        // Once the camera runs the new version, the model must stop reporting an update.
        await(() -> !model.firmwareUpdateAvailable.get());
    }

    @Test
    public void updateChosenOnTheForcedUpdateDialogInstallsWithoutASecondPress() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // This release has fwType 4, where the one above has fwType 1; here the page is started
        // with its third argument true.
        StandIns.appServer().firmware.put(online.device.getHardwareId(), Collections.singletonList(new JsonParser()
                .parse("{\"fwVer\":\"1.2.0 Build 210101\",\"fwReleaseLog\":\"Must have\",\"fwType\":4}").getAsJsonObject()));
        CameraSettingsActivity settings = online.settings();
        await(ViewModelProviders.of(settings).get(DeviceSettingViewModel.class).firmwareUpdateAvailable::get);
        FirmwareUpdateNewIpcActivity.start(settings, online.device.getMacAddress(), true); // as the Live tab's dialog's Update does
        // The update page is built from the intent that start() handed to the settings activity,
        // so that it runs with the same extras.
        FirmwareUpdateNewIpcActivity update = Robolectric.buildActivity(FirmwareUpdateNewIpcActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // No button is pressed: the page must install and finish by itself.
        await(update::isFinishing);
        assertEquals("1.2.0 Build 210101", online.setting("device_info", "basic_info").get("sw_version").getAsString());
        // sw_version is set back to "1.0.0 Build 200101" directly on the camera, since the camera
        // is shared with later tests.
        online.camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"device_info\":{\"basic_info\":"
                + "{\"sw_version\":\"1.0.0 Build 200101\"}}}}").getAsJsonObject()); // as the other tests of this process find it
    }

    /**
     * A set request for cloud_config's upgrade_status; the second placeholder has no quotes, so a
     * boolean argument becomes a JSON literal, e.g. format(UPGRADE_STATUS, "normal", true) gives
     * {"status":"normal","last_upgrading_success":true}.
     */
    private static final String UPGRADE_STATUS = "{\"method\":\"set\",\"params\":{\"cloud_config\":{\"upgrade_status\":"
            + "{\"status\":\"%s\",\"last_upgrading_success\":%s}}}}";

    /** Update pressed on the firmware page; the camera takes the release and still installs it when the page first asks (as a real one does for minutes), and the page is left. */
    private static void leaveUpdateWhileInstalling(OnlineCamera online, CameraSettingsActivity settings, String version) throws Exception {
        // The detail page is opened from the given settings screen, and its firmware_update row
        // starts the update page, which is then built from that started intent.
        DeviceDetailInfoActivity detail = open(settings, R.id.row_two, DeviceDetailInfoActivity.class);
        detail.findViewById(R.id.firmware_update).performClick();
        ActivityController<FirmwareUpdateNewIpcActivity> page = Robolectric.buildActivity(FirmwareUpdateNewIpcActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        await(() -> version.equals(((TextView) page.get().findViewById(R.id.version_text)).getText().toString()));
        page.get().findViewById(R.id.title).performClick(); // Update
        // The loop runs at most 10 000 passes and ends once the camera reports the release
        // version. Each pass either runs one main-looper task or, if the looper is idle, sleeps 5
        // ms, so the background request gets time to finish.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10_000 && !version.equals(online.setting("device_info", "basic_info").get("sw_version").getAsString()); i++) {
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
        }
        // After the version changes, upgrade_status is forced to "upgrading" with
        // last_upgrading_success false, so the page's status query finds the camera still
        // installing.
        online.camera.handle(new JsonParser().parse(String.format(UPGRADE_STATUS, "upgrading", false)).getAsJsonObject());
        await(() -> page.get().findViewById(R.id.update_layout).isShown()); // "Updating…"
        page.get().onBackPressed();
        // The controller takes the page through pause, stop and destroy after the back press, so
        // no page is left running when the caller continues.
        page.pause().stop().destroy();
    }

    /** An update started on the firmware page, and the page left while the camera installs. */
    @Test
    public void liveTileLeftUpdatingHasItsGearAgainOnceTheCameraReportsTheReleaseInstalled() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The Live tab is reached through MainActivity here, not through OnlineCamera.settings(),
        // so the settings screen is opened from the first tile's gear.
        StandIns.appServer().firmware.put(online.device.getHardwareId(), Collections.singletonList(new JsonParser()
                .parse("{\"fwVer\":\"1.3.0 Build 220101\",\"fwReleaseLog\":\"Sharper night view\",\"fwType\":1}").getAsJsonObject()));
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView live = tabs.get().findViewById(R.id.live_recycler_view);
        await(() -> live.getChildCount() > 0 && live.getChildAt(0).findViewById(R.id.lcv_device_setting).isShown());
        CameraSettingsActivity settings = open(tabs.get(), R.id.lcv_device_setting, CameraSettingsActivity.class);
        // The tabs are paused and stopped as if covered by the settings screen, so that restart()
        // below runs their return path.
        tabs.pause().stop();
        await(ViewModelProviders.of(settings).get(DeviceSettingViewModel.class).firmwareUpdateAvailable::get);
        leaveUpdateWhileInstalling(online, settings, "1.3.0 Build 220101");
        TestScheduler clock = new TestScheduler(); // the Rx timers' clock, the Live tab's refresh each minute among them
        // Every Schedulers.computation() call made after this returns the TestScheduler, so Rx
        // timers, among them the Live tab's per-minute refresh, only move when the clock is
        // advanced or triggered.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            tabs.restart().resume(); // the Live tab asks the camera again, and refreshes its list at once and each minute
            // triggerActions runs only tasks due at the clock's current time, the immediate
            // refresh among them; timers a minute out stay pending.
            clock.triggerActions();
            // The stored last firmware version of this MAC address must become null before the
            // tile is checked.
            await(() -> FirmwareManager.getInstance().getFirmwareInfo(online.device.getMacAddress()).getLastFirmwareVersion() == null);
            long started = System.currentTimeMillis();
            // Five seconds of real time are waited, since the immediate refresh's search is on the
            // real clock and not the TestScheduler.
            await(() -> System.currentTimeMillis() - started > 5000); // the refresh at once, whose search listens some 4 s, finds the camera installing
            View tile = live.getChildAt(0);
            TextView title = tile.findViewById(R.id.title_text);
            // While installing, the tile's title shows the upgrading text and its gear is hidden.
            assertEquals(tabs.get().getString(R.string.firmware_upgrading), title.getText().toString());
            assertTrue(!tile.findViewById(R.id.lcv_device_setting).isShown());
            // The camera now reports the install done with success true.
            online.camera.handle(new JsonParser().parse(String.format(UPGRADE_STATUS, "normal", true)).getAsJsonObject());
            // Each poll moves the Rx clock 200 ms, so the refresh due at 60 s comes after about
            // 300 polls; the gear and its label must then be shown.
            await(() -> { // the Rx timers' clock going on with the looper's
                clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
                return tile.findViewById(R.id.lcv_device_setting).isShown() && tile.findViewById(R.id.lcv_device_setting_word).isShown();
            });
            // The clock is checked to have reached at least 60 s, so the tile was updated by the
            // minute refresh, not earlier.
            assertTrue(clock.now(TimeUnit.SECONDS) >= 60); // at the next minute's refresh
            assertTrue(!tabs.get().getString(R.string.firmware_upgrading).equals(title.getText().toString()));
            // The gear must open the settings screen again once the install is done.
            open(tabs.get(), R.id.lcv_device_setting, CameraSettingsActivity.class);
        } finally {
            // The computation scheduler handler is cleared, the firmware version restored and the
            // release removed, even on failure, so later tests get real Rx timers and no pending
            // update.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            online.camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"device_info\":{\"basic_info\":"
                    + "{\"sw_version\":\"1.0.0 Build 200101\"}}}}").getAsJsonObject()); // as the other tests of this process find it
            StandIns.appServer().firmware.remove(online.device.getHardwareId());
        }
    }

    @Test
    public void liveControlsWorkOnceAnUpdateLeftWhileTheCameraInstalledIsDone() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The shared helper leaves the update page while the camera still reports installing; the
        // camera then reports the install done.
        StandIns.appServer().firmware.put(online.device.getHardwareId(), Collections.singletonList(new JsonParser()
                .parse("{\"fwVer\":\"1.2.0 Build 210101\",\"fwReleaseLog\":\"Must have\",\"fwType\":1}").getAsJsonObject()));
        CameraSettingsActivity settings = online.settings();
        leaveUpdateWhileInstalling(online, settings, "1.2.0 Build 210101");
        online.camera.handle(new JsonParser().parse(String.format(UPGRADE_STATUS, "normal", true)).getAsJsonObject()); // installed
        // a camera with no preview picture offers its live video from Detection's zones
        DetectSettingActivity detection = open(settings, R.id.row_layout, DetectSettingActivity.class);
        // The detection screen is used once its loading view is gone, so that reading the check
        // box sees the camera's state.
        await(() -> detection.findViewById(R.id.loading_view) != null && !detection.findViewById(R.id.loading_view).isShown());
        // Detection is turned on if it is off before region_edit is awaited, since another test
        // may have turned it off.
        if (!((CheckBox) detection.findViewById(R.id.person_check_box)).isChecked()) {
            detection.findViewById(R.id.person_check_box).performClick(); // as another test of this process may have left it
        }
        await(() -> detection.findViewById(R.id.region_edit).isShown());
        detection.findViewById(R.id.region_edit).performClick();
        // Pressing region_edit opens a dialog whose positive button starts the live video screen,
        // built next from that started intent.
        confirm(); // Go to Live
        ActivityController<VideoPlayActivity> live = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(detection).getNextStartedActivity()).setup();
        // Both the call and playback controls must become enabled on the live screen once the
        // update has ended.
        await(() -> live.get().findViewById(R.id.call_tv).isEnabled() && live.get().findViewById(R.id.playback_tv).isEnabled());
        // The live screen is taken through destroy and the firmware version restored, so later
        // tests find neither a stream nor the new version.
        live.pause().stop().destroy(); // left, its stream with it, as the other tests of this process find the Live tab
        online.camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"device_info\":{\"basic_info\":"
                + "{\"sw_version\":\"1.0.0 Build 200101\"}}}}").getAsJsonObject()); // as the other tests of this process find it
    }

    @Test
    public void deviceAccountIsSetAfterTheCurrentPasswordIsGivenAndAWrongOneRefused() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // A third account named viewer0 is set on the camera first, because the password check
        // screen shows the current account's name as its title.
        online.camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"user_management\":{\"third_account\":"
                + "{\"username\":\"viewer0\"}}}}").getAsJsonObject()); // an account set before, which the check names
        AdvancedSettingActivity advanced = open(online.settings(), R.id.label_two, AdvancedSettingActivity.class);
        PasswordSettingActivity password = open(advanced, R.id.password, PasswordSettingActivity.class);
        // The fragment tagged "f1" is the screen's current step; the check fragment must be there
        // before any password is typed.
        await(() -> password.getSupportFragmentManager().findFragmentByTag("f1") instanceof DevicePasswordCheckFragment);
        await(() -> "viewer0".equals(((TextView) password.findViewById(R.id.txt_title)).getText().toString()));
        ((EditText) password.findViewById(R.id.password)).setText("wrong-password");
        password.findViewById(R.id.next).performClick();
        TextView refused = password.findViewById(R.id.forgot_password);
        // A wrong password must show the incorrect-password text in the forgot_password view while
        // the check fragment stays.
        await(() -> refused.isShown() && password.getString(R.string.device_pwd_incorrect).equals(refused.getText().toString()));
        assertTrue(password.getSupportFragmentManager().findFragmentByTag("f1") instanceof DevicePasswordCheckFragment);
        ((EditText) password.findViewById(R.id.password)).setText(LoggedIn.PASSWORD);
        password.findViewById(R.id.next).performClick();
        await(() -> password.getSupportFragmentManager().findFragmentByTag("f1") instanceof DevicePasswordSettingFragment);
        // The main looper is idled so that the new fragment's views exist before the username and
        // password fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) password.findViewById(R.id.username)).setText("viewer1");
        ((EditText) password.findViewById(R.id.password)).setText("viewer123");
        password.findViewById(R.id.save).performClick();
        await(password::isFinishing);
        // Save must finish the screen and leave viewer1 as the third account's username on the
        // camera.
        assertEquals("viewer1", online.setting("user_management", "third_account").get("username").getAsString());
    }

    @Test
    public void privacyModeCoversTheLens() throws Exception {
        OnlineCamera online = new OnlineCamera();
        AdvancedSettingActivity advanced = open(online.settings(), R.id.label_two, AdvancedSettingActivity.class);
        // The privacy row is awaited until shown, since it appears only once advanced settings
        // have loaded.
        await(() -> advanced.findViewById(R.id.privacy_mode).isShown());
        LensMaskActivity privacy = open(advanced, R.id.privacy_mode, LensMaskActivity.class);
        Switch mask = privacy.findViewById(R.id.mask_switch);
        // The switch is marked pressed, as a touch would leave it, before the click toggles it.
        mask.setPressed(true);
        mask.performClick();
        // Toggling the switch must set lens_mask_info enabled to "on" on the camera, with no
        // separate save.
        await(() -> "on".equals(online.setting("lens_mask", "lens_mask_info").get("enabled").getAsString()));
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        // The looper is idled first, so a dialog whose show was posted is on screen before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        // Idling again runs the work the button click posts, so callers can check its effects at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
