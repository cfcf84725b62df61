package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.click;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.ui.InputPasswordFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;

/**
 * The camera goes off before it is sent the home Wi-Fi (a test class of its own: the camera
 * stand-in stays off for the rest of the run).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSendFailTest {

    @Test
    public void nextTellsTheNetworkIsUnstable() throws Exception {
        LoggedIn.start();
        OnBoardingActivity screen = OnBoardingActivityTest.toPasswordScreen();
        StandIns.cameras().stop();
        click(screen, R.id.actionNextBtn);
        TextView error = page(screen).getView().findViewById(R.id.error_tv);
        // The send is tried four times, three seconds apart.
        for (int i = 0; i < 300 && error.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(screen.getString(R.string.onboarding_new_ipc_network_unstable), error.getText().toString());
        assertEquals(true, page(screen) instanceof InputPasswordFragment);
    }
}
