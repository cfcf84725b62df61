package com.jaltatia.decosmart.newipc.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import org.robolectric.Robolectric;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Where the settings tests begin: a user logged in, the camera bound to them (once a process) and
 * the camera as the Live tab leaves it, listed by the cloud, found on this network and logged in
 * to; then its settings screen as the live tile's gear starts it.
 */
public final class OnlineCamera {
    public final CameraStandIn.Camera camera;
    public final DeviceContextImpl device;
    public final String token;

    public OnlineCamera() throws Exception {
        token = LoggedIn.start();
        camera = StandIns.cameras().cameras().get(0);
        if (!setting("cloud_status", "cloud_bind").has("owner")) { // else bound by an earlier test of this process
            LoggedIn.boundCamera();
        }
        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        device = list.getData().getListing().get(0);
        device.setMacAddress(SystemTools.normalizeMac(device.getMacAddress())); // the form the app's cloud discovery keeps it in
        device.setIPAddress("127.0.0.1").setWebPort(String.valueOf(camera.webPort())).setIsLocal(true);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst();
    }

    /** The settings screen, as the gear of the camera's live tile opens it. */
    public CameraSettingsActivity settings() throws InterruptedException {
        CameraSettingsActivity screen = Robolectric.buildActivity(CameraSettingsActivity.class,
                new Intent().putExtra("macAddress", device.getMacAddress()).putExtra("online", true)).setup().get();
        DeviceSettingViewModel model = android.arch.lifecycle.ViewModelProviders.of(screen).get(DeviceSettingViewModel.class);
        LoggedIn.await(model.autoRestartClickable::get); // the camera's settings have loaded
        return screen;
    }

    /** Presses a view and starts the screen that it opened. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        LoggedIn.settle(0);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError(type.getName() + " expected, " + next.getComponent().getClassName() + " opened");
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A section of the camera's settings as the camera keeps it. */
    public JsonObject setting(String module, String section) {
        return camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"" + module + "\":{\"name\":[\"" + section
                + "\"]}}}").getAsJsonObject()).getAsJsonObject("result").getAsJsonObject(module).getAsJsonObject(section);
    }
}
