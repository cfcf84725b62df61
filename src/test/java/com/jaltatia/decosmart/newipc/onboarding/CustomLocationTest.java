package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.click;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.page;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameLocationFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;

/**
 * A location of the user's own, named while the camera can't be reached (a test class of its own:
 * the camera stand-in stays off for the rest of the run).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLocationTest {

    @Test
    public void theSpinnerShowsWhileTheCameraIsAddedAndRetryAfterItFails() throws Exception {
        LoggedIn.start();
        OnBoardingActivity screen = OnBoardingActivityTest.toLocationScreen();
        // A picture of the user's own, handed on as the crop page does once it has cropped it.
        File picture = new File(screen.getCacheDir(), "shed.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle cropped = new Bundle();
        cropped.putParcelable("device_avatar_output_uri", Uri.fromFile(picture));
        screen.navigateTo("onBoarding.NameLocationFragment", cropped);
        await(() -> page(screen) instanceof NameLocationFragment);
        ((EditText) page(screen).getView().findViewById(R.id.name_editor)).setText("Shed");

        StandIns.cameras().stop();
        click(screen, R.id.fragment_name_location_submit_btn);
        View spinner = page(screen).getView().findViewById(R.id.loading_view);
        await(() -> spinner.getVisibility() == View.VISIBLE);
        // The camera is tried four times, three seconds apart.
        for (int i = 0; i < 300 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            LoggedIn.settle(100);
        }
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(screen.getString(R.string.action_retry), ((TextView) page(screen).getView().findViewById(R.id.action_text)).getText().toString());
    }
}
