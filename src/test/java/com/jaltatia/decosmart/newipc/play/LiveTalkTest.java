package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Talk from the live video's bar (enabled while no call or talk runs): while the button is held, the phone's microphone reaches the
 * camera; opening the panel leaves the camera's speaker and microphone volumes as they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTalkTest {

    @Test
    public void holdingTalkSendsTheMicrophoneToTheCamera() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        long before = camera.talkBytes();
        assertTrue(screen.findViewById(R.id.image_voice).isEnabled());
        press(screen.findViewById(R.id.image_voice));
        View talk = screen.findViewById(R.id.talk_button);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held past the long-press time, the microphone's audio goes up.
        LoggedIn.settle(500);
        inRealTime(() -> camera.talkBytes() > before);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("{\"speaker\":{\"volume\":\"50\"},\"microphone\":{\"volume\":\"50\",\"mute\":\"off\"}}",
                camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"audio_config\":{\"name\":[\"speaker\",\"microphone\"]}}}")
                        .getAsJsonObject()).getAsJsonObject("result").get("audio_config").toString());
    }
}
