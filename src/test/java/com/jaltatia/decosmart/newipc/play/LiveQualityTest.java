package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** The live video's quality, picked from the top bar's list: the playing stream is asked for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveQualityTest {

    @Test
    public void theStreamIsAskedForTheQualityPicked() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        TextView quality = screen.findViewById(R.id.third_top_view);
        assertEquals(screen.getString(R.string.video_play_mode_hq), quality.getText().toString());
        press(quality);
        View list = screen.findViewById(R.id.multi_live_toolbar_quality);
        assertEquals(View.VISIBLE, list.getVisibility());
        press(screen.findViewById(R.id.second_quality_view));
        // The requests are joined with newlines and (?s) lets . cross them, so change_resolutions
        // and a later VGA may sit in different requests.
        inRealTime(() -> String.join("\n", camera.streamRequests()).matches("(?s).*change_resolutions.*VGA.*"));
        // Checked only after the request is seen, so the label is read once the switch has gone
        // out.
        assertEquals(screen.getString(R.string.video_play_mode_lq), quality.getText().toString());
    }
}
