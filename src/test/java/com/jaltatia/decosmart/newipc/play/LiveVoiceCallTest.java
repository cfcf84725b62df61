package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** A voice call from the live screen's panel: once connected, the phone's microphone reaches the camera; hanging up, or Back, ends the call and returns to the panel; one ended by going to the background starts again on return. */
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
        // the camera hears no more, and the ended text shows
        Thread.sleep(500);
        long sent = camera.talkBytes();
        Thread.sleep(1000);
        assertEquals(sent, camera.talkBytes());
        assertEquals(screen.getString(R.string.voice_call_ended),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        // a call's Back returns to the panel too
        press(screen.findViewById(R.id.call_tv));
        inRealTime(() -> camera.talkBytes() > sent);
        press(screen.findViewById(R.id.back_tv));
        assertTrue(screen.findViewById(R.id.talk_tv).isShown());
        // a call that the app's going to the background ends starts again on its return
        long ended = camera.talkBytes();
        press(screen.findViewById(R.id.call_tv));
        inRealTime(() -> camera.talkBytes() > ended);
        LiveScreenTest.controller.pause().stop().start().resume();
        Thread.sleep(500);
        long paused = camera.talkBytes();
        inRealTime(() -> camera.talkBytes() > paused);
        assertTrue(screen.findViewById(R.id.call_button).isShown());
    }
}
