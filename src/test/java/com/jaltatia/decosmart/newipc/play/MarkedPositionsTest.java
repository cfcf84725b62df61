/*
 * Drives the pan-tilt panel of VideoPlayActivity against a camera whose preset and motor state the
 * test reads directly through handle, so each step on screen is checked against what the camera
 * kept. The test fills the two fields before any helper runs. camera, presets and motor query the
 * camera. await and click push the main looper while background requests finish. list, item and
 * name read rows of the marked-position RecyclerView.
 */
package com.jaltatia.decosmart.newipc.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceModel;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** The pan-tilt panel's marked positions, kept by the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarkedPositionsTest {
    /**
     * Null until the test assigns it; every helper that queries the camera needs it set first.
     */
    private CameraStandIn.Camera camera;
    private VideoPlayActivity screen;

    private JsonObject camera(String request) {
        return camera.handle(new JsonParser().parse(request).getAsJsonObject());
    }

    /**
     * The preset object holds parallel arrays such as name, id and position_pan, one entry per
     * saved position.
     */
    private JsonObject presets() {
        return camera("{\"method\":\"get\",\"params\":{\"preset\":{\"name\":[\"preset\"]}}}")
                .getAsJsonObject("result").getAsJsonObject("preset").getAsJsonObject("preset");
    }

    /**
     * The camera's current position, with pan and tilt fields.
     */
    private JsonObject motor() {
        return camera("{\"method\":\"get\",\"params\":{\"motor\":{\"name\":[\"position\"]}}}")
                .getAsJsonObject("result").getAsJsonObject("motor").getAsJsonObject("position");
    }

    /** Runs the main looper until the condition holds, while the app's requests go on in the background. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. Each round sleeps so background threads can
        // progress, then idles the main looper to deliver their results. No sleep happens if the
        // condition already holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        // Idling after the click runs the UI work it posted before the next check.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.cloud_terrace_marked_position_list);
    }

    /** The picture, delete icon and name of the listed position at the given place. */
    private View item(int at, int part) {
        // getChildAt counts laid-out rows, so `at` is a place on screen rather than a data index.
        // Children 0, 1 and 2 are the picture, the delete icon and the name.
        return ((ViewGroup) list().getChildAt(at)).getChildAt(part);
    }

    private String name(int at) {
        return ((TextView) item(at, 2)).getText().toString();
    }

    private void openPanel() {
        // Setting the enter-fragment tag on the activity-scoped view model opens the panel, and
        // idling lets that happen before the next step.
        ViewModelProviders.of(screen).get(VideoPlayViewModel.class).setEnterFragmentTag("VideoPlay.CloudTerraceControlFragment");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void positionsAreListedMarkedVisitedAndDeletedToTheEmptyPage() throws Exception {
        // The install directory and its properties file are written, and tpgenkey.dir points to
        // it, before StandIns.start().
        File install = Files.createTempDirectory("install").toFile();
        Files.write(new File(install, "tpgenkey.properties").toPath(), "defaultUsername=admin\ndefaultPassword=secret1\n".getBytes());
        System.setProperty("tpgenkey.dir", install.getPath());
        StandIns.start();
        camera = StandIns.cameras().addCamera();
        // The camera stands at pan 30, tilt -10 when Door is saved with save_ptz 1. It then moves
        // to -50, 0, so visiting Door later must move the motor back to 30, -10.
        camera("{\"method\":\"do\",\"params\":{\"motor\":{\"move\":{\"x_coord\":\"30\",\"y_coord\":\"-10\"}}}}");
        camera("{\"method\":\"do\",\"params\":{\"preset\":{\"set_preset\":{\"name\":\"Door\",\"save_ptz\":\"1\"}}}}");
        camera("{\"method\":\"do\",\"params\":{\"motor\":{\"move\":{\"x_coord\":\"-50\",\"y_coord\":\"0\"}}}}");
        // Matches the defaultPassword written above.
        AppContext.setLoginPassword("secret1");
        DeviceContextImpl device = new DeviceContextImpl();
        device.setMacAddress(camera.mac()).setDeviceId(camera.deviceId()).setIPAddress("127.0.0.1")
                .setWebPort(String.valueOf(camera.webPort())).setIsLocal(true).setModel(DeviceModel.CAMERA_C200);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        // Blocks until the camera's session is open, so the screen starts already logged in.
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst(); // as the live tab does before
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);

        // The screen finds its camera by the Current_Mac extra.
        screen = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("Current_Mac", camera.mac())).setup().get();
        openPanel();
        click(screen.findViewById(R.id.cloud_terrace_mark_page));
        // The camera already holds one preset, so one row is expected.
        await(() -> list().getChildCount() == 1);
        assertEquals("Door", name(0));

        // Marking: the live view's picture of the current position comes, and the name is confirmed.
        CloudTerraceControlViewModel panel = ViewModelProviders.of(screen).get(CloudTerraceControlViewModel.class);
        click(screen.findViewById(R.id.mark_position_btn));
        // After the mark button, the panel waits for a screenshot event. Posting a 4x4 bitmap
        // opens the name dialog.
        panel.screenShotEvent.postValue(new Event<>(Pair.create(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null)));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's root view is taken from its save button. The name is typed into the field
        // with id password_input.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).getRootView();
        ((EditText) confirm.findViewById(R.id.password_input)).setText("Window");
        click(confirm.findViewById(R.id.save_btn));
        await(() -> list().getChildCount() == 2);
        assertEquals("Window", name(1));
        // The new name is appended after Door in the camera's list.
        assertEquals("[\"Door\",\"Window\"]", presets().get("name").toString());
        assertEquals(-20, presets().getAsJsonArray("position_pan").get(1).getAsInt());

        // Opened again, the panel loads the positions from the camera, each with the picture kept when it was marked.
        click(screen.findViewById(R.id.back));
        openPanel();
        // After reopening, the second item's picture must be a File, the one kept on disk, rather
        // than the bitmap posted when it was marked.
        await(() -> list().getChildCount() == 2 && panel.getMarkedPosList().get(1).getFileOrBitmap() instanceof File);
        assertTrue(((File) panel.getMarkedPosList().get(1).getFileOrBitmap()).isFile());

        // Tapping Door's picture moves the motor back to the stored 30, -10.
        click(item(0, 0));
        await(() -> motor().get("pan").getAsInt() == 30);
        assertEquals(-10, motor().get("tilt").getAsInt());

        // Deleting: a long click shows each item's delete icon.
        item(0, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A long click enters edit mode, shown by the finish button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_finish_btn).getVisibility());
        // Deleting row 0 removes Door, leaving Window as the only row.
        click(item(0, 1));
        await(() -> list().getChildCount() == 1);
        assertEquals("Window", name(0));
        assertEquals("[\"Window\"]", presets().get("name").toString());

        // Deleting the last one shows the empty page, where marking starts, and ends the edit mode.
        click(item(0, 1));
        // Once the last position is deleted, the empty marking page shows and the list is hidden.
        await(() -> screen.findViewById(R.id.mark_position).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
        // The finish button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.edit_finish_btn).getVisibility());
        // The camera keeps no preset ids.
        assertEquals(0, presets().getAsJsonArray("id").size());
    }
}
