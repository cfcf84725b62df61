package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Marking a pan-tilt position from the live screen: the picture of the position comes from the
 * screen's own video, and the named position is kept by the camera. While no cruise runs, a finger
 * can press both cruises and the Marked positions tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveMarkPositionTest {

    @Test
    public void aMarkedPositionIsKeptByTheCamera() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        press(screen.findViewById(R.id.control_tv));
        for (int id : new int[]{R.id.cloud_terrace_cruise_horizontal, R.id.cloud_terrace_cruise_vertical, R.id.cloud_terrace_mark_page}) {
            assertTrue(screen.findViewById(id).isEnabled());
        }
        press(screen.findViewById(R.id.cloud_terrace_mark_page));
        press(screen.findViewById(R.id.mark_position_btn));
        inRealTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.save_btn) != null);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).getRootView();
        ((EditText) confirm.findViewById(R.id.password_input)).setText("Gate");
        press(confirm.findViewById(R.id.save_btn));
        inRealTime(() -> camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"preset\":{\"name\":[\"preset\"]}}}")
                .getAsJsonObject()).toString().contains("Gate"));
    }
}
