/*
 * Opens the live screen through LiveScreenTest and picks the third mode in the top bar's mode
 * toolbar. It then polls in real time until the camera from StandIns reports night vision mode
 * night and the full-screen bottom bar's title shows an icon at its end.
 */
package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * The camera's day/night/auto mode, picked from the live video's top bar: the camera keeps it, and
 * the full-screen bar shows the mode's icon where it read Auto.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveDayNightTest {

    @Test
    public void theCameraTakesTheModePicked() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        // Pressing the second top view opens the mode toolbar.
        press(screen.findViewById(R.id.second_top_view));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.multi_live_toolbar_mode).getVisibility());
        press(screen.findViewById(R.id.third_mode_text));
        // Asks the camera for its common image settings and searches the JSON text for the night
        // mode.
        inRealTime(() -> camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"image\":{\"name\":[\"common\"]}}}")
                .getAsJsonObject()).toString().contains("\"night_vision_mode\":\"night\""));
        TextView fullScreenMode = screen.findViewById(R.id.full_screen_bottom_bar).findViewById(R.id.title_text);
        // Index 2 of getCompoundDrawables is the right drawable, where the mode's icon goes.
        inRealTime(() -> fullScreenMode.getCompoundDrawables()[2] != null);
    }
}
