/*
 * Checks that the full-screen button asks for landscape and, once turn applies it, hides the
 * toolbar and controls and stretches the video to the root layout's height, and that mute pressed
 * there is stored on the device record. Back asks for portrait, and a second turn restores the
 * first height. Rebuilt from the same intent under landscape qualifiers, the screen must start
 * full screen.
 */
package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Full screen from the live video's toolbar: the phone turns and the video fills it, its Sound mutes; back returns. Opened sideways, it is full screen at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFullScreenTest {

    @Test
    public void theVideoFillsTheTurnedScreenUntilBack() throws Exception {
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        View video = screen.findViewById(R.id.video_fragment);
        // Kept from portrait so the last check can show that Back restores exactly this height.
        int height = video.getHeight();
        press(screen.findViewById(R.id.image_fullscreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Pressing only requests the orientation; the views change once the configuration change
        // is delivered.
        turn("+land");
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.control_fragment).getVisibility());
        assertEquals(screen.findViewById(R.id.root_layout).getHeight(), video.getHeight());
        View sound = screen.findViewById(R.id.m_sound_view);
        assertTrue(sound.isShown() && sound.isEnabled());
        press(sound);
        // The mute is read back from the stored record of the first listed device, keyed by its
        // MAC address.
        assertTrue(AppContext.getDaoSession().getDeviceInfoDao().load(SystemTools.getDeviceList().get(0).getMacAddress()).getIsLiveMuteAudio());
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        turn("+port");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(height, video.getHeight());
        // opened again sideways, the live video is full screen from the start
        LiveScreenTest.controller.pause().stop().destroy();
        // Set before building, so the new activity is created in landscape from its first layout.
        RuntimeEnvironment.setQualifiers("+land");
        VideoPlayActivity sideways = Robolectric.buildActivity(VideoPlayActivity.class, screen.getIntent()).setup().get();
        assertEquals(View.GONE, sideways.findViewById(R.id.toolbar).getVisibility());
        assertEquals(sideways.findViewById(R.id.root_layout).getHeight(), sideways.findViewById(R.id.video_fragment).getHeight());
    }

    /** The phone turns as the screen asked. */
    static void turn(String orientation) {
        // Qualifiers first, then the change on the controller that openTheLiveScreen kept, then
        // the looper settles so the relayout runs before the caller's checks.
        RuntimeEnvironment.setQualifiers(orientation);
        LiveScreenTest.controller.configurationChange();
        LoggedIn.settle(0);
    }
}
