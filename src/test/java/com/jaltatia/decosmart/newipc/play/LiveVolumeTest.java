/*
 * Opens the live screen through LiveScreenTest, opens the talk panel and its volume dialog, drags
 * the speaker bar to 80 and closes the dialog. It then asks the camera for the microphone's
 * audio_config until the reply holds a volume of 80.
 */
package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;

import android.widget.SeekBar;

import com.google.gson.JsonParser;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** The volume dialog of the talk panel: the level a user drags to is saved to the camera when the dialog closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVolumeTest {

    @Test
    public void theVolumeSetInTheTalkPanelIsKeptByTheCamera() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        press(screen.findViewById(R.id.talk_tv));
        press(screen.findViewById(R.id.control_iv));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.speaker_seek_bar)).setProgress(80);
        ShadowDialog.getLatestDialog().dismiss();
        // The level is saved when the dialog closes, so the main looper is settled before the
        // camera is asked.
        LoggedIn.settle(0);
        // The save reaches the camera in the background, so the check is retried. It is a
        // substring match on the whole JSON reply.
        inRealTime(() -> camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"audio_config\":{\"name\":[\"microphone\"]}}}")
                .getAsJsonObject()).toString().contains("\"volume\":\"80\""));
    }
}
