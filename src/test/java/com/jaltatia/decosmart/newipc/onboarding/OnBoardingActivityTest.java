package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentSetLocationNewIpcBinding;
import com.jaltatia.decosmart.newipc.onboarding.ui.AlmostDoneFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.InputPasswordFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameYourCameraFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.OnBoardingCompleteFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraSuccessFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SetLocationFragment;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a camera, as the onboarding screen leads the user: the phone on the camera's soft-AP
 * finds it by TDP discovery, the camera scans for Wi-Fi, is sent the home Wi-Fi, is found again
 * on the home network and is bound to the logged-in cloud account.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void cameraJoinsTheHomeWifiAndIsBoundToTheAccount() throws Exception {
        String token = LoggedIn.start();
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        OnboardingViewModel onboarding = ViewModelProviders.of(screen).get(OnboardingViewModel.class);
        click(screen, R.id.dc200);
        // The phone has joined the camera's soft-AP (ScanCameraWifiFragment's step).
        screen.navigateTo("onBoarding.SearchingCameraFragment", null);
        await(() -> page(screen) instanceof SearchCameraSuccessFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof CameraWifiFragment);
        ((CameraWifiFragment) page(screen)).onWifiItemClick(onboarding.wifiList.getValue().get(0));
        await(() -> page(screen) instanceof InputPasswordFragment);
        onboarding.password.set("home-wifi-pass");
        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof AlmostDoneFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof NameYourCameraFragment);
        onboarding.deviceAlias.set("Porch");
        click(screen, R.id.fragment_check_status_next_layout);
        await(() -> page(screen) instanceof SetLocationFragment);
        FragmentSetLocationNewIpcBinding locations = DataBindingUtil.getBinding(page(screen).getView());
        locations.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_set_location_layout).performClick();
        click(screen, R.id.fragment_set_location_next_layout);
        await(() -> page(screen) instanceof OnBoardingCompleteFragment);

        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        DeviceContextImpl bound = list.getData().getListing().stream()
                .filter(device -> device.getDeviceId().equals(onboarding.getCurrentDevice().getDeviceId())).findFirst().get();
        assertEquals("Porch", bound.getDeviceAlias());
    }

    private static Fragment page(OnBoardingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void click(OnBoardingActivity screen, int id) {
        page(screen).getView().findViewById(id).performClick();
    }
}
