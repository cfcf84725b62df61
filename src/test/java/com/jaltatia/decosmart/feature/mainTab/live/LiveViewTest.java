package com.jaltatia.decosmart.feature.mainTab.live;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Live view from the Live tab: the account's camera, found in the cloud's device list and on the
 * local network, is played in its tile, and the camera's stream reaches the tile's display.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    @Test
    public void playingACameraShowsItsStream() throws Exception {
        LoggedIn.start();
        LoggedIn.boundCamera();
        // The phone's H.264 decoder: takes whole frames, hands back what it is given.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.live_recycler_view) != null
                && ((RecyclerView) screen.findViewById(R.id.live_recycler_view)).getChildCount() > 0);
        View tile = ((RecyclerView) screen.findViewById(R.id.live_recycler_view)).getChildAt(0);
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        // Local discovery finds the camera on this network.
        await(() -> Boolean.TRUE.equals(SystemTools.getDeviceList().get(0).isLocal()));
        // The first tap logs in to the camera, the next one plays it.
        tile.findViewById(R.id.lcv_play).performClick();
        await(() -> SessionManager.instance.getLocalSession(mac) != null);
        tile.findViewById(R.id.lcv_play).performClick();
        // Frames reach the decoder: the tile's display reports loading and its placeholder goes.
        await(() -> tile.findViewById(R.id.defaultBgImageView).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList(mac), StreamDisplayManager.getInstance().getPlayingDevices());
    }
}
