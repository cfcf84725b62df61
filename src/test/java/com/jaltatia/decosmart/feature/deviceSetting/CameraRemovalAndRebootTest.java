package com.jaltatia.decosmart.feature.deviceSetting;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.setting.OnlineCamera;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rebooting and removing a camera from its settings, each asked first in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CameraRemovalAndRebootTest {

    /**
     * Returns null if no fragment under that tag was added, and callers dereference the result
     * directly.
     */
    private static Fragment pressed(CameraSettingsActivity settings, int row, String dialog) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings.getSupportFragmentManager().findFragmentByTag(dialog);
    }

    @Test
    public void rebootAsksFirstThenRebootsTheCamera() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        pressed(settings, R.id.label_three, "RebootDialogFragment").getView().findViewById(R.id.left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(online.camera.handle(new com.google.gson.JsonParser().parse("{\"method\":\"get\",\"params\":{\"system\":"
                + "{\"name\":[\"last_reboot\"]}}}").getAsJsonObject()).getAsJsonObject("result").has("system"));
        // The row is pressed again to reopen the dialog; the right button confirms, and the
        // settings screen closes afterwards.
        pressed(settings, R.id.label_three, "RebootDialogFragment").getView().findViewById(R.id.right_btn).performClick();
        await(settings::isFinishing);
        assertTrue(online.camera.handle(new com.google.gson.JsonParser().parse("{\"method\":\"get\",\"params\":{\"system\":"
                + "{\"name\":[\"last_reboot\"]}}}").getAsJsonObject()).getAsJsonObject("result").has("system"));
    }

    @Test
    public void removalAsksFirstThenUnbindsTheCamera() throws Exception {
        OnlineCamera online = new OnlineCamera();
        // The change is written back to the device cache before the settings screen opens, so the
        // screen sees the camera as listed by the cloud.
        online.device.setIsRemote(true); // listed by the cloud as online
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(online.device);
        CameraSettingsActivity settings = online.settings();
        pressed(settings, R.id.footer_text, "RemoveDeviceDialog").getView().findViewById(R.id.device_setting_chose_remove_device).performClick();
        await(settings::isFinishing);
        // Asks the app server directly, with the same account token, for the account's devices; an
        // empty listing means the camera was unbound.
        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(online.token).withRequest(new GetDeviceListRequest()).build());
        assertTrue(list.getData().getListing().isEmpty());
    }
}
