/*
 * Drives OnBoardingActivity page by page under Robolectric: each step clicks a view by id inside
 * the fragment now in the content container, then waits with LoggedIn.await until the expected
 * fragment class is shown. The phone's side of the setup is set through Robolectric shadows on the
 * shared application before the step that reads it. This includes granted permissions, the enabled
 * GPS provider, the Wi-Fi connection and returned activity results. toPasswordScreen and
 * toLocationScreen build on each other and, together with page and click, are used by the other
 * onboarding test classes, so a change to the flow here reaches all of them. The first test checks
 * the outcome in the cloud through AppServerService, using the account token from LoggedIn.start.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.LoggedIn.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.jaltatia.decosmart.newipc.onboarding.ui.CropIconFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CustomizeIconFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.HowToIdentifyCamFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.InputPasswordFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ManuallySetUpWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameYourCameraFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.OnBoardingCompleteFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ResetFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ScanCameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraSuccessFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SetLocationFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.WifiScanFragment;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Adding a camera, as the onboarding screen leads the user, pressing the controls by the ids the
 * screens check (with a look at the reset, how-to-identify, manual Wi-Fi and customized-icon pages on the way): the phone on the camera's soft-AP finds it by TDP discovery, the camera scans
 * for Wi-Fi, is sent the home Wi-Fi, is found again on the home network and is bound to the
 * logged-in cloud account.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * Runs the flow to the location page, takes a detour through the custom-icon pages and back,
     * and picks a preset location. It then checks that the camera is listed on the account under
     * the name typed on the name page.
     */
    @Test
    public void cameraJoinsTheHomeWifiAndIsBoundToTheAccount() throws Exception {
        // The token is kept for the device-list request at the end.
        String token = LoggedIn.start();
        OnBoardingActivity screen = toLocationScreen();
        OnboardingViewModel onboarding = ViewModelProviders.of(screen).get(OnboardingViewModel.class);
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView locations = page(screen).getView().findViewById(R.id.fragment_set_location_recycler_view);
        // A location of the user's own: the customize tile, a picture from the album, its crop page; back returns.
        int customize = locations.getAdapter().getItemCount() - 1;
        locations.scrollToPosition(customize);
        // Scrolling alone doesn't bind the holder at once, so the test waits until the tile's view
        // holder exists before clicking inside it.
        await(() -> locations.findViewHolderForAdapterPosition(customize) != null);
        locations.findViewHolderForAdapterPosition(customize).itemView.findViewById(R.id.item_set_location_layout).performClick();
        await(() -> page(screen) instanceof CustomizeIconFragment);
        // The album press below must start an activity for result, since that intent is read back
        // afterwards; these storage permissions are in place before the press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.fragment_customize_icon_album_btn);
        // A real 64 by 64 PNG in the cache, so the file Uri handed back points at an image that
        // can be decoded.
        File picture = new File(app.getCacheDir(), "porch.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the picture's Uri to the activity, as the answer to the intent
        // it started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        await(() -> page(screen) instanceof CropIconFragment);
        // Two backs unwind the crop page and then the customize page, returning to the location
        // list.
        screen.onBackPressed();
        await(() -> page(screen) instanceof CustomizeIconFragment);
        screen.onBackPressed();
        await(() -> page(screen) instanceof SetLocationFragment);
        // The list is looked up again from the page now shown, rather than reusing the earlier
        // reference.
        RecyclerView shown = page(screen).getView().findViewById(R.id.fragment_set_location_recycler_view);
        await(() -> shown.findViewHolderForAdapterPosition(0) != null);
        // Picks the first preset location; Next then leads to the completion page once the camera
        // is bound.
        shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_set_location_layout).performClick();
        click(screen, R.id.fragment_set_location_next_layout);
        await(() -> page(screen) instanceof OnBoardingCompleteFragment);

        // Asks the app server directly for the account's devices, using the token from
        // LoggedIn.start.
        IOTResponse<GetDeviceListResponse> list = AppServerService.getInstance().getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken(token).withRequest(new GetDeviceListRequest()).build());
        // The camera is matched by the device id that the onboarding view model holds; get()
        // throws if the account has no such device, which fails the test.
        DeviceContextImpl bound = list.getData().getListing().stream()
                .filter(device -> device.getDeviceId().equals(onboarding.getCurrentDevice().getDeviceId())).findFirst().get();
        // "Porch" is the name that toLocationScreen typed on the name page.
        assertEquals("Porch", bound.getDeviceAlias());

        click(screen, R.id.onBoarding_complete_btn);
        // Robolectric records started activities instead of launching them, so the completion
        // button's intent is read back here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Has no assertion: it passes as long as nothing throws while the three seconds the list waits
     * run out after the page is gone.
     */
    @Test
    public void networkListLeftWhileItRefreshesIsNotReadAgain() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.emptyList()); // a phone's list before any scan
        // setup() takes the activity through create, start and resume, so pages can be shown at
        // once.
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Goes straight to the Wi-Fi list page by its tag, with no arguments.
        screen.navigateTo("onBoarding.WifiScanFragment", null);
        await(() -> page(screen) instanceof WifiScanFragment);
        ((PtrFrameLayout) page(screen).getView().findViewById(R.id.network_wifi_ptr_frame)).autoRefresh(); // the user pulls the list
        screen.onBackPressed(); // and leaves within the three seconds the list waits for the scan
        // Lets the full three seconds pass after the page has been left.
        settle(3000);
    }

    /** Onboarding as the user goes through it, up to the home Wi-Fi's password, typed. */
    static OnBoardingActivity toPasswordScreen() throws Exception {
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Choosing the dc200 model opens the LED status check.
        click(screen, R.id.dc200);
        await(() -> page(screen) instanceof CheckStatusFragment);
        // The LED looks wrong: the FAQ leads to resetting the camera; back returns.
        click(screen, R.id.fragment_check_status_faq_tv);
        await(() -> page(screen) instanceof ResetFragment);
        screen.onBackPressed();
        await(() -> page(screen) instanceof CheckStatusFragment);
        // The user allows location and has it on.
        Context app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider are set before Next, and the flow then
        // goes on to the Wi-Fi scan page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(screen, R.id.fragment_check_status_next_layout);
        await(() -> page(screen) instanceof ScanCameraWifiFragment);
        click(screen, R.id.how_to_identify_tv);
        await(() -> page(screen) instanceof HowToIdentifyCamFragment);
        screen.onBackPressed();
        await(() -> page(screen) instanceof ScanCameraWifiFragment);

        // The user joins the camera's soft-AP in the phone's Wi-Fi settings.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected Wi-Fi network carrying the camera's SSID, the scan page moves on by
        // itself, with no click.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("Tapo_Cam_0001".getBytes(StandardCharsets.UTF_8)).build());
        await(() -> page(screen) instanceof SearchCameraSuccessFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof CameraWifiFragment);
        // A network the camera doesn't list is set up by hand.
        click(screen, R.id.wifi_list_others_tv);
        await(() -> page(screen) instanceof ManuallySetUpWifiFragment);
        screen.onBackPressed();
        await(() -> page(screen) instanceof CameraWifiFragment);
        // The camera's networks arrive only after its scan, so the test waits for a row with a
        // click listener rather than for a fixed count.
        ViewGroup networks = page(screen).getView().findViewById(R.id.onBoarding_wifi_expandableView);
        await(() -> firstPressable(networks) != null);
        firstPressable(networks).performClick();
        await(() -> page(screen) instanceof InputPasswordFragment);
        // The password layout wraps its text field, which field() finds among the layout's direct
        // children.
        field(page(screen).getView().findViewById(R.id.password_input)).setText("home-wifi-pass");
        return screen;
    }

    /** Onboarding as the user goes through it, up to "Where is the camera?". */
    static OnBoardingActivity toLocationScreen() throws Exception {
        // Builds on toPasswordScreen, so every detour and phone setting made there still holds
        // here.
        OnBoardingActivity screen = toPasswordScreen();
        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof AlmostDoneFragment);

        click(screen, R.id.actionNextBtn);
        await(() -> page(screen) instanceof NameYourCameraFragment);
        ((EditText) page(screen).getView().findViewById(R.id.name_editor)).setText("Porch");
        // The name page's Next button has the same id as the status page's.
        click(screen, R.id.fragment_check_status_next_layout);
        await(() -> page(screen) instanceof SetLocationFragment);
        return screen;
    }

    /**
     * The current page is whichever fragment holds the content container; views outside it, such
     * as the action bar, are not found through it.
     */
    static Fragment page(OnBoardingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static void click(OnBoardingActivity screen, int id) {
        // Throws NullPointerException if the page shown has no view with that id.
        page(screen).getView().findViewById(id).performClick();
    }

    /** The first row of a list that answers a press. */
    private static View firstPressable(ViewGroup list) {
        // Only direct children are checked; a null result lets await keep polling until rows come
        // in.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text field an input layout holds. */
    private static EditText field(ViewGroup input) {
        // Only direct children are searched, so a field nested deeper is not found and the
        // AssertionError is thrown.
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                return (EditText) input.getChildAt(i);
            }
        }
        throw new AssertionError("no text field");
    }
}
