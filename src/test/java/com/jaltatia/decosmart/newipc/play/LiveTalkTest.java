package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Talk from the live video's bar (enabled while no call or talk runs): the panel reads "Connecting…" until the camera's talk stream
 * connects, then "Hold to talk"; while a finger holds the button it reads "Talking…" and the phone's microphone reaches the camera;
 * opening the panel leaves the camera's speaker and microphone volumes as they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTalkTest {

    @Test
    public void holdingTalkSendsTheMicrophoneToTheCamera() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        byte tone = toneOnTheMicrophone();
        View voice = screen.findViewById(R.id.image_voice);
        assertTrue(voice.isEnabled());
        voice.performClick();
        // The panel's first words, before the camera's talk stream has connected.
        TextView status;
        do {
            shadowOf(Looper.getMainLooper()).runOneTask();
            status = screen.findViewById(R.id.status_text);
        } while (status == null || status.length() == 0);
        assertEquals(screen.getString(R.string.voice_talk_connecting), status.getText().toString());
        View talk = screen.findViewById(R.id.talk_button);
        inRealTime(() -> talk.isEnabled());
        assertEquals(screen.getString(R.string.voice_talk_hold_to_talk), status.getText().toString());
        touch(screen, talk, MotionEvent.ACTION_DOWN);
        // Held past the long-press time, the microphone's audio goes up.
        LoggedIn.settle(500);
        assertEquals(screen.getString(R.string.voice_talk_start_talking), status.getText().toString());
        inRealTime(() -> {
            byte[] part = camera.lastTalk();
            return part != null && IntStream.range(0, part.length).allMatch(i -> part[i] == tone);
        });
        touch(screen, talk, MotionEvent.ACTION_UP);
        assertEquals(screen.getString(R.string.voice_talk_hold_to_talk), status.getText().toString());
        // Back closes the panel, and Talk is bright again.
        press(screen.findViewById(R.id.back_tv));
        assertFalse(talk.isShown());
        assertTrue(voice.isEnabled());
        assertEquals(1f, voice.getAlpha(), 0f);
        assertEquals("{\"speaker\":{\"volume\":\"50\"},\"microphone\":{\"volume\":\"50\",\"mute\":\"off\"}}",
                camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"audio_config\":{\"name\":[\"speaker\",\"microphone\"]}}}")
                        .getAsJsonObject()).getAsJsonObject("result").get("audio_config").toString());
    }

    /** The phone's microphone hears a steady tone; the camera gets it as this G.711 byte. */
    static byte toneOnTheMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                Arrays.fill(audio, offset, offset + size, (short) 1000);
                return size;
            }
        });
        return G711Utils.encode(new short[]{1000})[0];
    }

    /** A finger on the view, through the screen's window: Android hands it only to an enabled view's touch listener. */
    static void touch(Activity screen, View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        LoggedIn.settle(0);
    }
}
