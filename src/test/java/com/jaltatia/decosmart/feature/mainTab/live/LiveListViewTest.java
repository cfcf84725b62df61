/*
 * Plays a bound camera from the Live tab's list view. After the first device is reported local,
 * the toolbar's more menu switches to the list. The first row's labels and controls are then
 * checked, and its play button is followed through to VideoPlayActivity streaming. press clicks
 * only views shown with a size, settling before and after.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Live tab's list view: each camera's row shows its name, status and controls, and its play opens the live screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveListViewTest {

    /** Presses a view as a finger does: only one that is shown and has a size. */
    private static void press(View view) {
        LoggedIn.settle(0);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        LoggedIn.settle(0);
    }

    @Test
    public void aRowOfTheListViewPlaysItsCamera() throws Exception {
        LoggedIn.start();
        LoggedIn.boundCamera();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = screen.findViewById(R.id.live_recycler_view);
        // Waits until a row exists and the first device is marked local; isLocal can be null, so
        // Boolean.TRUE.equals treats null as not local.
        await(() -> live.getChildCount() > 0 && Boolean.TRUE.equals(SystemTools.getDeviceList().get(0).isLocal()));
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        press(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.live_more_action).getActionView());
        // The switch item turns the tiles into list rows, and row 0 is read only after the switch.
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.live_action_switch));
        View row = live.getChildAt(0);
        // The row's subtitle carries the camera's name.
        assertEquals("Porch", ((TextView) row.findViewById(R.id.subtitle_text)).getText().toString());
        assertTrue(row.findViewById(R.id.title_text).isShown() && row.findViewById(R.id.lcv_device_setting).isShown());
        // The first tap logs in to the camera, the next one opens its live screen.
        press(row.findViewById(R.id.lcv_play));
        // Between the two taps, the test waits for SessionManager to hold a local session for this
        // MAC.
        await(() -> SessionManager.instance.getLocalSession(mac) != null);
        press(row.findViewById(R.id.lcv_play));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        // The live screen learns which camera to play from the Current_Mac extra; building it from
        // this intent must start the stream for that MAC.
        assertEquals(mac, opened.getStringExtra("Current_Mac"));
        Robolectric.buildActivity(VideoPlayActivity.class, opened).setup();
        await(() -> StreamDisplayManager.getInstance().isStreamPlaying(mac));
    }
}
