/*
 * Starts a call on the live screen and waits until the camera from StandIns receives the tone that
 * LiveTalkTest puts on the microphone. It then turns the phone to landscape and presses the
 * full-screen bar's Microphone and Speaker buttons. Microphone is checked by the camera's talk
 * data no longer starting with the tone and by the mic tip's drawable. Speaker is checked by the
 * flag in the device's DAO row and by its own drawable.
 */
package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** Turned sideways during a call, the call's bar shows over the video: Microphone stops the phone's microphone reaching the camera, Speaker mutes the camera's sound, each button showing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFullScreenCallTest {

    @Test
    public void theTurnedCallsMicrophoneAndSpeakerMute() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        byte tone = LiveTalkTest.toneOnTheMicrophone();
        press(screen.findViewById(R.id.call_tv));
        // The first byte of the camera's last talk data equals the tone once the phone's
        // microphone reaches it.
        inRealTime(() -> camera.lastTalk() != null && camera.lastTalk()[0] == tone);
        LiveFullScreenTest.turn("+land");
        View mic = screen.findViewById(R.id.mic), speaker = screen.findViewById(R.id.speaker);
        // A width above zero shows that both buttons have been laid out, not just made visible.
        assertTrue(mic.isShown() && mic.getWidth() > 0 && speaker.isShown() && speaker.getWidth() > 0);
        press(mic);
        // After the microphone is stopped, later talk data no longer starts with the tone.
        inRealTime(() -> camera.lastTalk()[0] != tone);
        // getCreatedFromResId tells which drawable resource the image was made from.
        assertEquals(R.drawable.full_screen_microphone_off, shadowOf(((ImageView) screen.findViewById(R.id.mic_tip)).getDrawable()).getCreatedFromResId());
        press(speaker);
        // The mute is kept on the device's row, found by the MAC address of the first device in
        // the list.
        assertTrue(AppContext.getDaoSession().getDeviceInfoDao().load(SystemTools.getDeviceList().get(0).getMacAddress()).getIsLiveMuteAudio());
        assertEquals(R.drawable.full_screen_speaker_off, shadowOf(((ImageView) speaker).getDrawable()).getCreatedFromResId());
    }
}
