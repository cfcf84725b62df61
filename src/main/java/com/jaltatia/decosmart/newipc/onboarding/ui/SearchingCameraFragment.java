/*
 * Searches for a camera and, once one is found, starts soft-AP onboarding with it. onCreateView
 * starts discovery, a two-minute CountDownTimer and two observers on the shared
 * OnboardingViewModel. Each tick checks foundDevices and either begins onboarding with the first
 * device or, after 35 s with nothing found, sends the flow to JoinNetworkFailFragment. The step
 * ends at SearchCameraSuccessFragment when a Wi-Fi list arrives while connecting, when the Wi-Fi
 * scan fails, or when the timer runs out. From onResume an AutoRefreshTimer drives refresh, which
 * keeps asking to join the soft-AP SSID.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentSearchingCameraNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchingCameraViewModel;

import java.util.List;

public class SearchingCameraFragment extends BaseFragment implements AutoRefreshTimer.Callback, Presenter {

    private FragmentSearchingCameraNewIpcBinding binding;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack stepCallback;

    private CountDownTimer searchTimer;
    private AutoRefreshTimer autoRefreshTimer;

    private SearchingCameraViewModel searchViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_searching_camera_new_ipc, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        searchViewModel = ViewModelProviders.of(this).get(SearchingCameraViewModel.class);

        setupVideo();

        searchTimer = new CountDownTimer(120000L, 1000L) { //search for 2min
            @Override
            public void onTick(long millisUntilFinished) {
                // The wifiConnecting flag makes this block run once: after the first device
                // appears and the flag is set, later ticks skip it.
                if (!searchViewModel.wifiConnecting.get() && onboardingViewModel.foundDevices.size() > 0) {
                    onboardingViewModel.stopDiscover();
                    searchViewModel.wifiConnecting.set(true);
                    // Only the first entry of foundDevices is used, even if several were found.
                    onboardingViewModel.startSoftApOnboarding(onboardingViewModel.foundDevices.get(0));
                    onboardingViewModel.requestSoftApInfo();
                    onboardingViewModel.scanWifi();
                    onboardingViewModel.connecting.set(false);
                }

                // Below 85000 ms left means more than 35 s of the 120 s have passed (120000 −
                // 85000 = 35000); with no device found and no connection under way by then, the
                // step fails.
                if (millisUntilFinished < 85000L
                        && !searchViewModel.wifiConnecting.get()
                        && onboardingViewModel.foundDevices.size() <= 0) {
                    onboardingViewModel.stopDiscover();
                    searchViewModel.wifiConnecting.set(false);
                    stepCallback.navigateTo("onBoarding.JoinNetworkFailFragment", null);
                }
            }

            @Override
            public void onFinish() {
                // Removing the Wi-Fi list observer stops onDevicesFound from being called after
                // this navigation.
                onboardingViewModel.wifiList.removeObservers(SearchingCameraFragment.this);
                stepCallback.navigateTo("onBoarding.SearchCameraSuccessFragment", null);
                searchTimer.cancel();
            }
        };

        searchTimer.start();

        onboardingViewModel.startDiscover();
        // Wi-Fi list updates reach onDevicesFound, which acts only once wifiConnecting is set.
        onboardingViewModel.wifiList.observe(SearchingCameraFragment.this, this::onDevicesFound);

        onboardingViewModel.getScanWifiFailedEvent().observe(this, event -> {
            assert event != null;
            Boolean isFailed = event.getContentIfNotHandled();
            // Any non-null content, true or false, clears the auto re-scan flag and still advances
            // to the success screen.
            if (isFailed != null) {
                onboardingViewModel.setHasAutoGoToTryReScanWifi(false);
                stepCallback.navigateTo("onBoarding.SearchCameraSuccessFragment", null);
                searchTimer.cancel();
            }
        });

        return binding.getRoot();
    }

    private void onDevicesFound(List<?> results) {
        // Updates that arrive before a device has been picked are ignored.
        if (searchViewModel.wifiConnecting.get()) {
            onboardingViewModel.setHasAutoGoToTryReScanWifi(false);
            stepCallback.navigateTo("onBoarding.SearchCameraSuccessFragment", null);
            searchTimer.cancel();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so when the host implements the interface, setupVideo
        // can already use stepCallback.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallback = (OnBoardingStepShowCallBack) getActivity();
            stepCallback.setOnBoardingProgress(35);
        }
    }


    private void setupVideo() {
        if (stepCallback != null)
            stepCallback.disableBack();
        // Besides the video, this sets the device image for the current model.
        binding.iconImage.setImageResource(DeviceModelUtil.getDeviceImage(onboardingViewModel.getCurrentModel()));

        binding.videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131755010"));
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The view keeps its background until the first video frame renders and clears
                    // it 150 ms later.
                    new Handler().postDelayed(() -> binding.videoView.setBackgroundColor(Color.TRANSPARENT), 150);
                }
                return true;
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video restarts on each resume, and a new AutoRefreshTimer is built each time.
        binding.videoView.start();
        startAutoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is nulled after cancelling so a repeat call finds nothing to cancel.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        // When the device is not on the soft-AP SSID, the search view model is asked to connect to
        // it with an empty password; when it already is, nothing happens.
        if (!onboardingViewModel.isSsidConnected(onboardingViewModel.getSoftApSsid())) {
            searchViewModel.connectWifi(onboardingViewModel.getSoftApSsid(), "");
        }
    }

    private void startAutoRefresh() {
        // The timer gets this fragment as its Callback, so refresh is the work it repeats.
        autoRefreshTimer = new AutoRefreshTimer(0L, 3000L, this);
        autoRefreshTimer.start(this);
    }
}
