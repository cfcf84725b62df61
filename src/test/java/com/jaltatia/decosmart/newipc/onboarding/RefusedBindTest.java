/*
 * Binds the camera to a second account on the server before onboarding starts, then runs the
 * normal flow with LoggedIn's account to the location page and presses Save. The device id is
 * taken from the camera itself, so both accounts name the same device. The test expects a toast
 * saying the camera failed to join, and it expects the location page to stay shown.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.click;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.ui.SetLocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Adding a camera that the cloud holds under another account (a test class of its own: the app
 * keeps the home Wi-Fi of OnBoardingActivityTest's run, which changes the way to the last page).
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedBindTest {

    @Test
    public void saveOnTheLocationPageTellsTheCameraWasNotAdded() throws Exception {
        LoggedIn.start();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        JsonObject device = new JsonObject();
        // Sends the camera a get request for basic_info and copies device_id out of
        // result.device_info.basic_info into the body used to bind.
        device.add("deviceId", camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"device_info\":{\"name\":[\"basic_info\"]}}}")
                .getAsJsonObject()).getAsJsonObject("result").getAsJsonObject("device_info").getAsJsonObject("basic_info").get("device_id"));
        StandIns.appServer().addAccount("other@home.test", "secret12", "Other");
        // Binds the device under the other account; the lambda given here returns null for any
        // request it gets.
        StandIns.appServer().bind("other@home.test", "secret12", device, request -> null);

        OnBoardingActivity screen = OnBoardingActivityTest.toLocationScreen();
        RecyclerView locations = page(screen).getView().findViewById(R.id.fragment_set_location_recycler_view);
        await(() -> locations.findViewHolderForAdapterPosition(0) != null);
        locations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_set_location_layout).performClick();
        click(screen, R.id.fragment_set_location_next_layout);
        // The failure shows as a toast, and await polls until Robolectric has recorded one.
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from toast_tv.
        assertEquals(screen.getString(R.string.onboarding_new_ipc_failed_to_join),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        assertTrue(page(screen) instanceof SetLocationFragment);
    }
}
