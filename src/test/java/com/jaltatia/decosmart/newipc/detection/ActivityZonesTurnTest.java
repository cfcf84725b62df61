/*
 * Tests for the activity-zone editors, for both the camera and a mode, across orientation changes,
 * with native graphics so the preview PNG decodes. withPicture stores a picture for the camera and
 * points its preview at it, and camerasZones reaches the camera's editor through its detection
 * settings. drawSidewaysAndBack adds one zone upright, turns to landscape, adds another and turns
 * back, and shows checks that the picture is drawn and counts the zone views. Other tests cover
 * the no-zones question, which saves one zone over the whole picture and closes when the screen is
 * made again.
 */
package com.jaltatia.decosmart.newipc.detection;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.setting.OnlineCamera;
import com.jaltatia.mode.config.DeviceModeType;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The activity-zone screens turned sideways by Full screen and back upright by Close: the zones
 * drawn each way stay over the camera's picture, and the sideways buttons work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityZonesTurnTest {

    @Test
    public void theCamerasZonesStayThroughFullScreen() throws Exception {
        ActivityController<DetectionRegionSettingActivity> zones = camerasZones();
        DetectionSettingsViewModel model = ViewModelProviders.of(zones.get()).get(DetectionSettingsViewModel.class);
        await(() -> !model.loading.get()); // the camera's zones have loaded
        drawSidewaysAndBack(zones);
    }

    @Test
    public void awayModesZonesStayThroughFullScreen() throws Exception {
        // Away mode's editor is opened directly with the mode in the type extra, and the camera's
        // picture is stored first.
        OnlineCamera online = withPicture();
        drawSidewaysAndBack(Robolectric.buildActivity(DetectionRegionHomeAwaySettingActivity.class, new Intent()
                .putExtra("device_mac", online.device.getMacAddress()).putExtra("type", DeviceModeType.AWAY_MODE)).setup());
    }

    @Test
    public void addingTheFirstZoneStaysOpenAfterTheScreenComesBack() throws Exception {
        ActivityController<DetectionRegionSettingActivity> zones = camerasZones();
        LoggedIn.settle(100);
        zones.pause().resume(); // the camera has no zones: Add zone is not covered
        LoggedIn.settle(100);
        // alarm_container stays hidden after the screen comes back, so Add zone stays reachable.
        assertEquals(View.GONE, zones.get().findViewById(R.id.alarm_container).getVisibility());
    }

    @Test
    public void savingNoZonesInAModeKeepsOneOverTheWholePicture() throws Exception {
        OnlineCamera online = new OnlineCamera();
        DetectionRegionHomeAwaySettingActivity zones = Robolectric.buildActivity(DetectionRegionHomeAwaySettingActivity.class, new Intent()
                .putExtra("device_mac", online.device.getMacAddress()).putExtra("type", DeviceModeType.HOME_MODE)).setup().get();
        LoggedIn.settle(100);
        shadowOf(zones).clickMenuItem(R.id.action_edit_done); // no zones: asks whether to save the whole picture
        LoggedIn.settle(100);
        ((DialogFragment) zones.getSupportFragmentManager().findFragmentByTag("REGION")).getDialog().findViewById(R.id.dialog_positive_btn).performClick();
        MotionDetectSetting.Region whole = DetectionDataCache.getInstance().getSetting(online.device.getDeviceId(), DeviceModeType.HOME_MODE).getRegionList().get(0);
        // The four coordinates are joined into one string, so a mismatch shows all of them at
        // once.
        assertEquals("0 0 10000 10000", whole.getX() + " " + whole.getY() + " " + whole.getW() + " " + whole.getH());
    }

    @Test
    public void theNoZonesQuestionClosesWhenTheScreenIsMadeAgain() throws Exception {
        OnlineCamera online = new OnlineCamera();
        DetectionDataCache.getInstance().saveSetting(online.device.getDeviceId(), DeviceModeType.HOME_MODE, new MotionDetectSetting()); // no zones
        ActivityController<DetectionRegionHomeAwaySettingActivity> zones = Robolectric.buildActivity(DetectionRegionHomeAwaySettingActivity.class,
                new Intent().putExtra("device_mac", online.device.getMacAddress()).putExtra("type", DeviceModeType.HOME_MODE)).setup();
        LoggedIn.settle(100);
        shadowOf(zones.get()).clickMenuItem(R.id.action_edit_done);
        LoggedIn.settle(100);
        // The question is shown before recreation, which makes the check after recreation
        // meaningful.
        assertNotNull(zones.get().getSupportFragmentManager().findFragmentByTag("REGION"));
        zones.recreate();
        LoggedIn.settle(100);
        // After recreate() the question is gone, not restored from saved state.
        assertNull(zones.get().getSupportFragmentManager().findFragmentByTag("REGION"));
    }

    /** The camera's zones, opened from its detection settings. */
    private static ActivityController<DetectionRegionSettingActivity> camerasZones() throws Exception {
        OnlineCamera online = withPicture();
        // Detection settings are reached from the settings row, as a user would reach them.
        DetectSettingActivity detection = OnlineCamera.open(online.settings(), R.id.row_layout, DetectSettingActivity.class);
        // The zone button is only pressed once the preview has loaded.
        await(() -> detection.findViewById(R.id.no_preview_note).getVisibility() == View.GONE);
        detection.findViewById(R.id.region_edit).performClick();
        // The controller is returned instead of the activity, so callers can drive its lifecycle
        // and orientation.
        return Robolectric.buildActivity(DetectionRegionSettingActivity.class,
                shadowOf(detection).getNextStartedActivity()).setup();
    }

    /** The camera, with a picture kept for it. */
    private static OnlineCamera withPicture() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // A 64 by 36 PNG in the app's cache directory, written and closed by try-with-resources
        // before its path is stored.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DeviceInfo info = new DeviceInfo();
        info.setDeviceMac(online.device.getMacAddress());
        // The preview URL here is a local file path.
        info.setPreImageUrl(picture.getPath());
        AppContext.getDaoSession().getDeviceInfoDao().insertOrReplace(info);
        return online;
    }

    /** A zone added upright, Full screen, one more added sideways, Close. */
    private static void drawSidewaysAndBack(ActivityController<? extends Activity> controller) throws Exception {
        // The activity is taken once; the later checks on this same instance assume that turning
        // keeps it and does not make a new one.
        Activity zones = controller.get();
        press(zones, R.id.add_region);
        // Full screen must ask for landscape itself, which turn checks before rotating.
        press(zones, R.id.change_orientation);
        turn(controller, "+land", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // After turning, the picture and the one upright zone are shown.
        await(() -> shows(zones, 1));
        press(zones, R.id.add_region_lan);
        // Close must ask for portrait, which the second turn checks.
        press(zones, R.id.close_lan);
        turn(controller, "+port", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The toolbar, hidden sideways, shows again when upright.
        assertTrue(zones.findViewById(R.id.toolbar).isShown());
        // Both zones remain, the one drawn upright and the one drawn sideways.
        await(() -> shows(zones, 2));
    }

    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the main looper for 100 ms after the click so that posted work finishes before the
        // next check.
        LoggedIn.settle(100);
    }

    /** The phone turns as the screen asked. */
    private static void turn(ActivityController<?> controller, String orientation, int asked) {
        // The requested orientation is checked first, so the test only rotates when the screen
        // itself asked for it.
        assertEquals(asked, controller.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers(orientation);
        // The new qualifiers are delivered to the running activity as a configuration change.
        controller.configurationChange();
        LoggedIn.settle(100);
    }

    /** The picture shows, and over it the zones. */
    private static boolean shows(Activity zones, int count) {
        ViewGroup area = zones.findViewById(R.id.setting_area_container);
        // The area holds one child besides the zone views, so two zones mean three children, and
        // the cover image must have a drawable.
        return ((ImageView) zones.findViewById(R.id.setting_cover_iv)).getDrawable() != null && area.getChildCount() == count + 1;
    }
}
