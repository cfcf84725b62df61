package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.click;
import static com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivityTest.page;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.ui.AlmostDoneFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraAfterSetupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * The camera is sent the home Wi-Fi but doesn't answer on it, so the search after setup, still
 * searching 20 s in, ends in "Pairing failed"; Retry searches again and finds it once it answers
 * (a test class of its own: the camera stand-in leaves discovery for a while).
 */
@RunWith(RobolectricTestRunner.class)
public class PairingRetryTest {

    @Test
    public void retrySearchesAgainAndFindsTheCamera() throws Exception {
        LoggedIn.start();
        OnBoardingActivity screen = OnBoardingActivityTest.toPasswordScreen();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().remove(0);
        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof SearchCameraAfterSetupFragment);
        LoggedIn.settle(20000);
        assertEquals(View.GONE, page(screen).getView().findViewById(R.id.actionNextBtn).getVisibility());
        await(() -> page(screen).getView().findViewById(R.id.actionNextBtn).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.onboarding_new_ipc_pairing_failed), screen.getSupportActionBar().getTitle().toString());
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("onBoarding.SearchCameraAfterSetupFragment")).getDialog().cancel();

        click(screen, R.id.actionNextBtn);
        LoggedIn.settle(5000);
        assertEquals(View.GONE, page(screen).getView().findViewById(R.id.actionNextBtn).getVisibility());
        StandIns.cameras().cameras().add(camera);
        await(() -> page(screen) instanceof AlmostDoneFragment);
    }
}
