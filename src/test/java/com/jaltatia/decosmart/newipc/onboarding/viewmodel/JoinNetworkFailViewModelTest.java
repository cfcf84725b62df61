/*
 * Calls updateContent on a JoinNetworkFailViewModel built on Robolectric's application and
 * compares its observable fields with string resources after each call. Each call sets new
 * content, and the checks that follow a call read what that call set.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.common.DeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The join-network failure screen tells the user what to do from the cause and the camera model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JoinNetworkFailViewModelTest {

    @Test
    public void contentFollowsTheCauseAndTheModel() {
        Application app = RuntimeEnvironment.getApplication();
        JoinNetworkFailViewModel viewModel = new JoinNetworkFailViewModel(app);

        // With true, C100 gets the check-your-network title, the reset tips and a secondary icon.
        viewModel.updateContent(DeviceModel.CAMERA_C100, true);
        assertEquals(app.getString(R.string.onboarding_new_ipc_check_your_network), viewModel.title.get());
        assertEquals(app.getString(R.string.onboarding_new_ipc_reset_the_camera_tips), viewModel.detail.get());
        assertNotNull(viewModel.secondaryIcon.get());

        // With the same flag, C200 gets the reset hint as its detail instead.
        viewModel.updateContent(DeviceModel.CAMERA_C200, true);
        assertEquals(app.getString(R.string.onborading_new_ipc_reset_hint), viewModel.detail.get());

        // With false, the title and detail turn to trying a new location and restarting the
        // camera.
        viewModel.updateContent(DeviceModel.CAMERA_C200, false);
        assertEquals(app.getString(R.string.onBoarding_fail_to_connect_try_new_location), viewModel.title.get());
        assertEquals(app.getString(R.string.onboarding_new_ipc_restart_camera_hint), viewModel.detail.get());
        assertNotNull(viewModel.icon.get());
    }
}
