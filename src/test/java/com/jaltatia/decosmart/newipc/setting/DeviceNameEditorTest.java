package com.jaltatia.decosmart.newipc.setting;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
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

/**
 * Renaming a camera from its settings: the detail screen reads the camera's information, the
 * name editor sends the new name to the camera, and the camera and the account's device list
 * carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameEditorTest {

    @Test
    public void newNameReachesTheCameraAndTheCloud() throws Exception {
        // The token returned here is reused for both device-list calls below.
        String token = LoggedIn.start();
        CameraStandIn.Camera camera = LoggedIn.boundCamera();
        // get(0) below relies on the bound camera being at index 0 of the account's listing.
        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        // The camera as the Live tab leaves it: listed by the cloud, found on this network, logged in to.
        DeviceContextImpl device = list.getData().getListing().get(0);
        device.setIPAddress("127.0.0.1").setWebPort(String.valueOf(camera.webPort())).setIsLocal(true);
        // Stores the edited context in the user's device cache; the screens started below are
        // given only its MAC address and an online flag.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        // blockingFirst waits for the first item of the session stream, so the login to the camera
        // has finished before the detail screen talks to it.
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst();

        DeviceDetailInfoActivity detail = Robolectric.buildActivity(DeviceDetailInfoActivity.class,
                new Intent().putExtra("macAddress", device.getMacAddress()).putExtra("online", true)).setup().get();
        // ViewModelProviders.of(detail) is scoped to this activity, so this is the same view model
        // the screen fills.
        DeviceDetailInfoViewModel info = ViewModelProviders.of(detail).get(DeviceDetailInfoViewModel.class);
        // await polls until the condition holds; "Porch" is the camera's name before the rename.
        await(() -> "Porch".equals(info.name.get()));
        // The Name row is a ViewGroup, and its second child (index 1) is the text that shows the
        // current value.
        TextView nameRow = (TextView) ((ViewGroup) detail.findViewById(R.id.edit_name)).getChildAt(1);
        await(() -> "Porch".equals(nameRow.getText().toString())); // the Name row shows it too
        // Under Robolectric the click only records the intent it starts; the next line builds the
        // editor from that recorded intent.
        detail.findViewById(R.id.edit_name).performClick();
        DeviceNameEditorActivity editor = Robolectric.buildActivity(DeviceNameEditorActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText name = editor.findViewById(R.id.name_edit_text);
        // Waits until the editor shows the loaded name, so the setText below replaces loaded text
        // instead of racing the load.
        await(() -> "Porch".equals(name.getText().toString()));
        name.setText("Garden");
        editor.findViewById(R.id.save).performClick();
        // The editor finishing marks the save as done; the checks below then query the camera and
        // the cloud directly.
        await(editor::isFinishing);

        JsonObject sys = camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"system\":{\"name\":[\"sys\"]}}}")
                .getAsJsonObject()).getAsJsonObject("result").getAsJsonObject("system").getAsJsonObject("sys");
        assertEquals("Garden", sys.get("dev_alias").getAsString());
        // A fresh fetch rather than the earlier listing, so the alias comes from the server after
        // the save.
        list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        assertEquals("Garden", list.getData().getListing().get(0).getDeviceAlias());
    }
}
