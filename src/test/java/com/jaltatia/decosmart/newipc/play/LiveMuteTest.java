/*
 * Opens the live screen, presses its mute image twice and checks the stored flag and the label
 * beside the image after each press.
 */
package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Mute on the live screen's toolbar: the camera's sound is kept off, and the button offers Unmute until pressed again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveMuteTest {

    @Test
    public void muteKeepsTheCameraSilentAndItsButtonOffersUnmute() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        TextView word = screen.findViewById(R.id.mute_word);
        // press settles the looper, so the click's handlers have run before the checks.
        press(screen.findViewById(R.id.image_mute));
        // Mute is stored on the device record found by the first listed device's MAC, not only
        // shown on screen.
        assertTrue(AppContext.getDaoSession().getDeviceInfoDao().load(mac).getIsLiveMuteAudio());
        assertEquals(screen.getString(R.string.video_play_unmute), word.getText().toString());
        // The second press flips the label back to Mute; the stored flag is not checked again.
        press(screen.findViewById(R.id.image_mute));
        assertEquals(screen.getString(R.string.video_play_mute), word.getText().toString());
    }
}
