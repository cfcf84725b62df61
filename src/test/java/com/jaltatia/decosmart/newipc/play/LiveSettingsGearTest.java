package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.play.LiveTalkTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIns;

/**
 * The gear of a camera's Live tab tile opens that camera's settings once the camera is logged in to; a forced update hides
 * it with its word, and a touch on the playing tile's picture offers the update.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingsGearTest {

    @Test
    public void theGearOpensTheCamerasSettings() throws Exception {
        LoggedIn.start();
        LoggedIn.boundCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = main.findViewById(R.id.live_recycler_view);
        await(() -> live.getChildCount() > 0 && Boolean.TRUE.equals(SystemTools.getDeviceList().get(0).isLocal()));
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        // The first tap logs in to the camera, the next one opens its settings.
        live.getChildAt(0).findViewById(R.id.lcv_device_setting).performClick();
        await(() -> SessionManager.instance.getLocalSession(mac) != null);
        live.getChildAt(0).findViewById(R.id.lcv_device_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The manifest declares it, so the phone starts it.
        Robolectric.buildActivity(CameraSettingsActivity.class, settings).setup();
        // A forced update hides the gear, and its word with it.
        View tile = live.getChildAt(0);
        assertTrue(tile.findViewById(R.id.lcv_device_setting_word).isShown());
        StandIns.appServer().firmware.put(SystemTools.getDeviceList().get(0).getHardwareId(), Collections.singletonList(new JsonParser()
                .parse("{\"fwVer\":\"1.2.0 Build 210101\",\"fwReleaseLog\":\"Must have\",\"fwType\":4}").getAsJsonObject()));
        FirmwareManager.getInstance().start();
        await(() -> !tile.findViewById(R.id.lcv_device_setting).isShown());
        assertTrue(!tile.findViewById(R.id.lcv_device_setting_word).isShown());
        // Play still plays in the tile; a finger on its picture, until the video shows, offers the update.
        touch(main, tile.findViewById(R.id.lcv_play), MotionEvent.ACTION_DOWN);
        touch(main, tile.findViewById(R.id.lcv_play), MotionEvent.ACTION_UP);
        await(() -> !tile.findViewById(R.id.live_control_view).isShown());
        touch(main, tile.findViewById(R.id.defaultBgImageView), MotionEvent.ACTION_DOWN);
        touch(main, tile.findViewById(R.id.defaultBgImageView), MotionEvent.ACTION_UP);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.forced_update_fw_update) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.forced_update_fw_update).performClick();
        assertEquals(FirmwareUpdateNewIpcActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StreamDisplayManager.getInstance().destroyAllClients(); // as the other tests of this process find the Live tab
    }
}
