package com.jaltatia.decosmart.feature.mode;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.camera.CameraStandIn;

/** Home, Away and the current settings of the account's camera, as the Mode tab edits and applies them. */
@RunWith(RobolectricTestRunner.class)
public class DetectionModesTest {
    private CameraStandIn.Camera camera;
    private DeviceContextImpl device;

    /** The camera as the Live tab leaves it: listed by the cloud, found on this network, logged in to. */
    private void onlineCamera() throws Exception {
        String token = LoggedIn.start();
        camera = LoggedIn.boundCamera();
        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        device = list.getData().getListing().get(0);
        device.setIPAddress("127.0.0.1").setWebPort(String.valueOf(camera.webPort())).setIsLocal(true);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst();
    }

    private JsonObject setting(String module, String section) {
        return camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"" + module + "\":{\"name\":[\"" + section + "\"]}}}")
                .getAsJsonObject()).getAsJsonObject("result").getAsJsonObject(module).getAsJsonObject(section);
    }

    @Test
    public void currentSettingsShowTheCamerasDetectionAndLeaveItAsItIs() throws Exception {
        onlineCamera();
        DetectSettingActivity screen = Robolectric.buildActivity(DetectSettingActivity.class,
                new Intent().putExtra("macAddress", device.getMacAddress()).putExtra("singleDevice", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("FRAGMENTS " + screen.getSupportFragmentManager().getFragments());
        Thread.sleep(3000); shadowOf(Looper.getMainLooper()).idle(); System.out.println("CHECKED " + ((CheckBox) screen.findViewById(R.id.person_check_box)).isChecked() + " " + ((CheckBox) screen.findViewById(R.id.motion_check_box)).isChecked());
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("on", setting("motion_detection", "motion_det").get("enabled").getAsString());
        assertTrue(screen.isFinishing());
    }
}
