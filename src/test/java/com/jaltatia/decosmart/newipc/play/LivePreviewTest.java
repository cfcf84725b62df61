package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.setting.OnlineCamera.open;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.detection.DetectionRegionSettingActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Viewing a camera live keeps a frame as its preview picture, which the Live tab's idle tile, the
 * settings header and the activity-zone editors show: the camera's activity zones open over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LiveScreenTest.JpegEncoder.class)
public class LivePreviewTest {

    @Test
    public void viewingLiveKeepsThePreviewPictureOverWhichActivityZonesOpen() throws Exception {
        LiveScreenTest.openTheLiveScreen();
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        inRealTime(() -> {
            DeviceInfo info = AppContext.getDaoSession().getDeviceInfoDao().load(mac);
            return info != null && info.getPreImageUrl() != null && BitmapFactory.decodeFile(info.getPreImageUrl()) != null;
        });
        // Back on the Live tab, the tile's gear opens the camera's settings, and their Detection row its detection.
        LiveScreenTest.controller.pause().stop().destroy();
        CameraSettingsActivity settings = open(LiveScreenTest.main, R.id.lcv_device_setting, CameraSettingsActivity.class);
        inRealTime(() -> settings.findViewById(R.id.row_layout).isShown());
        DetectSettingActivity detection = open(settings, R.id.row_layout, DetectSettingActivity.class);
        inRealTime(() -> detection.findViewById(R.id.region_edit).isShown() && detection.findViewById(R.id.no_preview_note).getVisibility() == View.GONE);
        DetectionRegionSettingActivity zones = open(detection, R.id.region_edit, DetectionRegionSettingActivity.class);
        inRealTime(() -> ((ImageView) zones.findViewById(R.id.setting_cover_iv)).getDrawable() != null);
    }
}
