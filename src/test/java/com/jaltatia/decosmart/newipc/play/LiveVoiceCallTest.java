package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertTrue;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** A voice call from the live screen's panel: once connected, the phone's microphone reaches the camera; hanging up returns to the panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVoiceCallTest {

    @Test
    public void aVoiceCallSendsTheMicrophoneToTheCamera() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        long before = camera.talkBytes();
        press(screen.findViewById(R.id.call_tv));
        inRealTime(() -> camera.talkBytes() > before);
        press(screen.findViewById(R.id.call_button));
        assertTrue(screen.findViewById(R.id.talk_tv).isShown());
    }
}
