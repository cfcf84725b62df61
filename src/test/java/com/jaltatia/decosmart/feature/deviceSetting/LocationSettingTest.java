package com.jaltatia.decosmart.feature.deviceSetting;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.LocationSettingActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.setting.DeviceSettingViewModel;
import com.jaltatia.decosmart.newipc.setting.OnlineCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's location, picked from its settings, is kept for the camera and shown in the settings. */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingTest {

    @Test
    public void pickedLocationIsKeptAndShown() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        LocationSettingActivity location = OnlineCamera.open(settings, R.id.row_one, LocationSettingActivity.class);
        RecyclerView tiles = location.findViewById(R.id.activity_set_location_recycler_view);
        await(() -> tiles.getChildCount() > 2);
        View tile = tiles.getChildAt(1);
        String name = ((TextView) tile.findViewById(R.id.item_set_location_tv)).getText().toString();
        tile.findViewById(R.id.item_set_location_layout).performClick();
        location.findViewById(R.id.activity_set_location_next_layout).performClick();
        await(location::isFinishing);
        assertEquals(name, AppContext.getDaoSession().getDeviceInfoDao().load(online.device.getMacAddress()).getAvatarName());

        DeviceSettingViewModel shown = ViewModelProviders.of(online.settings()).get(DeviceSettingViewModel.class);
        await(() -> name.equals(shown.locationText.get()));
    }
}
