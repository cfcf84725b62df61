package com.jaltatia.decosmart.newipc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentSetLocationNewIpcBinding;
import com.jaltatia.decosmart.feature.welcome.WelcomeActivity;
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
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;

/**
 * Adding a camera, as the onboarding screen leads the user: the phone on the camera's soft-AP
 * finds it by TDP discovery, the camera scans for Wi-Fi, is sent the home Wi-Fi, is found again
 * on the home network and is bound to the logged-in cloud account.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void cameraJoinsTheHomeWifiAndIsBoundToTheAccount() throws Exception {
        StandIns.start();
        StandIns.appServer().addAccount("owner@home.test", "secret12", "Owner");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // AppContext builds the app server client on the first network event, on a background thread.
        await(() -> {
            try {
                return AppServerService.getInstance() != null;
            } catch (GeneralException notYet) {
                return false;
            }
        });
        String token = logIn("owner@home.test", "secret12");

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

    /** As the login screen's presenter keeps a successful login. */
    private static String logIn(String email, String password) {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        IOTResponse<LoginResponse> response = AppServerService.getInstance().login(IOTRequest.<LoginRequest>builder().withRequest(request).build());
        LoginResponse login = response.getData();
        AppContext.setCurrentLoginAccount(login.getEmail());
        AppContext.setLoginPassword(password);
        AppContext.setLoginToken(login.getToken());
        return login.getToken();
    }

    private static Fragment page(OnBoardingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void click(OnBoardingActivity screen, int id) {
        page(screen).getView().findViewById(id).performClick();
    }

    /** Runs the main looper, its clock going ten times as fast as the servers' threads, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }
}
