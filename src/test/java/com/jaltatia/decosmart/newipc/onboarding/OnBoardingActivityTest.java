package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.onboarding.ui.AlmostDoneFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CheckStatusFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.InputPasswordFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameYourCameraFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.OnBoardingCompleteFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ScanCameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraSuccessFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SetLocationFragment;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Adding a camera, as the onboarding screen leads the user, pressing the controls by the ids the
 * screens check: the phone on the camera's soft-AP finds it by TDP discovery, the camera scans
 * for Wi-Fi, is sent the home Wi-Fi, is found again on the home network and is bound to the
 * logged-in cloud account.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void cameraJoinsTheHomeWifiAndIsBoundToTheAccount() throws Exception {
        String token = LoggedIn.start();
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        OnboardingViewModel onboarding = ViewModelProviders.of(screen).get(OnboardingViewModel.class);
        click(screen, R.id.dc200);
        await(() -> page(screen) instanceof CheckStatusFragment);
        // The user allows location and has it on.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(screen, R.id.fragment_check_status_next_layout);
        await(() -> page(screen) instanceof ScanCameraWifiFragment);

        // The user joins the camera's soft-AP in the phone's Wi-Fi settings.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("Tapo_Cam_0001".getBytes(StandardCharsets.UTF_8)).build());
        await(() -> page(screen) instanceof SearchCameraSuccessFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof CameraWifiFragment);
        ViewGroup networks = page(screen).getView().findViewById(R.id.onBoarding_wifi_expandableView);
        await(() -> firstPressable(networks) != null);
        firstPressable(networks).performClick();
        await(() -> page(screen) instanceof InputPasswordFragment);
        field(page(screen).getView().findViewById(R.id.password_input)).setText("home-wifi-pass");
        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof AlmostDoneFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof NameYourCameraFragment);
        ((EditText) page(screen).getView().findViewById(R.id.name_editor)).setText("Porch");
        click(screen, R.id.fragment_check_status_next_layout);
        await(() -> page(screen) instanceof SetLocationFragment);
        RecyclerView locations = page(screen).getView().findViewById(R.id.fragment_set_location_recycler_view);
        locations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_set_location_layout).performClick();
        click(screen, R.id.fragment_set_location_next_layout);
        await(() -> page(screen) instanceof OnBoardingCompleteFragment);

        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        DeviceContextImpl bound = list.getData().getListing().stream()
                .filter(device -> device.getDeviceId().equals(onboarding.getCurrentDevice().getDeviceId())).findFirst().get();
        assertEquals("Porch", bound.getDeviceAlias());

        click(screen, R.id.onBoarding_complete_btn);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Fragment page(OnBoardingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void click(OnBoardingActivity screen, int id) {
        page(screen).getView().findViewById(id).performClick();
    }

    /** The first row of a list that answers a press. */
    private static View firstPressable(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text field an input layout holds. */
    private static EditText field(ViewGroup input) {
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                return (EditText) input.getChildAt(i);
            }
        }
        throw new AssertionError("no text field");
    }
}
