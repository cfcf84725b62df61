/*
 * Drives the pairing step that waits for the camera to show up on the network after setup.
 * onCreateView wires the shared activity-scoped OnboardingViewModel and a fragment-scoped search
 * view model, builds a 60 s CountDownTimer, subscribes to the find-device event and then runs the
 * first search. Success arrives through the find-device observer, which stops discovery, caches
 * the device and navigates to AlmostDoneFragment. Failure comes from the timer, which shows the
 * get-lost dialog and sets searchFailed. The retry button calls startSearch again, and the first
 * few retries tighten the discovery parameters.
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

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentSearchCameraAfterSetupBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchCameraAfterSetupViewModel;

public class SearchCameraAfterSetupFragment extends BaseFragment implements Presenter {

    private OnboardingViewModel onboardingViewModel;
    private FragmentSearchCameraAfterSetupBinding binding;

    /**
     * These discovery parameters go to the onboarding view model on retries: startSearch halves
     * the interval and doubles the timeout. As fragment fields, they restart at 1000 ms and 60 s
     * whenever the fragment instance is recreated.
     */
    private int retryIntervalMs = 1000;
    private int searchTimeoutSec = 60;

    private CountDownTimer searchTimer;
    private OnBoardingStepShowCallBack stepCallback;
    private SearchCameraAfterSetupViewModel searchViewModel;
    private GetLostDialogFragment getLostDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_camera_after_setup, container, false);
        onboardingViewModel = ViewModelProviders.of(getActivity()).get(OnboardingViewModel.class);
        searchViewModel = ViewModelProviders.of(this).get(SearchCameraAfterSetupViewModel.class);
        binding.setPresenter(this);
        binding.setViewModel(searchViewModel);

        binding.statusImageView.setImageResource(DeviceModelUtil.getFindFailedImage(onboardingViewModel.getCurrentModel()));
        setupVideo();
        // The timer must exist before startSearch runs, because startSearch starts it; it ticks
        // once a second for 60 s.
        searchTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick either restarts discovery when the onboarding view model asks for it
                // or, if the searching flag is false, ends the attempt at once with the same
                // failure steps as onFinish and cancels the timer.
                if (onboardingViewModel.isDiscoveryRestartNeeded()) {
                    onboardingViewModel.startDiscover();
                } else if (!searchViewModel.searching.get()) {
                    showGetLostDialog();
                    onboardingViewModel.stopDiscover();
                    stepCallback.setToolbarText(getString(R.string.onboarding_new_ipc_pairing_failed));
                    searchViewModel.searchFailed.set(true);
                    pauseVideo();
                    searchTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Reached when 60 s pass without the find-device observer cancelling the timer.
                showGetLostDialog();
                onboardingViewModel.stopDiscover();
                searchViewModel.searchFailed.set(true);
                stepCallback.setToolbarText(getString(R.string.onboarding_new_ipc_pairing_failed));
                pauseVideo();
            }
        };
        onboardingViewModel.getIsFindDevice().observe(this, event -> {
            assert event != null;
            Boolean found = event.getContentIfNotHandled();
            // Null content is ignored, and a false value also does nothing, so the timer alone
            // decides failure.
            if (found == null)
                return;

            if (found) {
                onboardingViewModel.stopDiscover();
                // The current device is written to the device cache before navigating on.
                DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(onboardingViewModel.getCurrentDevice());
                stepCallback.navigateTo("onBoarding.AlmostDoneFragment", null);
                pauseVideo();
                searchTimer.cancel();
            }
        });
        startSearch();
        return binding.getRoot();
    }

    private void setupVideo() {
        binding.searchingCameraVideo.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131755010"));
        binding.searchingCameraVideo.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The view keeps its background until the first video frame renders and clears
                    // it 150 ms later; returning true marks the info event as handled.
                    new Handler().postDelayed(() -> binding.searchingCameraVideo.setBackgroundColor(Color.TRANSPARENT), 150);
                }
                return true;
            });
        });
    }

    private void startSearch() {
        // Only search counts 1 to 3 change the parameters, so the pair goes from 1000 ms/60 s to
        // 500/120, then 250/240, then 125/480; at 0 or above 3 the last values are kept.
        // addSearchTime then records this search.
        if (searchViewModel.getSearchTimes() <= 3 && searchViewModel.getSearchTimes() > 0) {
            retryIntervalMs /= 2;
            searchTimeoutSec *= 2;
            onboardingViewModel.setDiscoverParams(searchTimeoutSec, retryIntervalMs);
        }
        searchViewModel.addSearchTime();
        // Clearing foundDevices drops results from an earlier attempt before the timer restarts.
        onboardingViewModel.foundDevices.clear();
        searchTimer.start();
        binding.searchingCameraVideo.start();
        // Restores the toolbar text and clears searchFailed, undoing what a previous failure set.
        stepCallback.setToolbarText(getString(R.string.onboarding_new_ipc_pair_your_camera));
        searchViewModel.searchFailed.set(false);
    }

    private void pauseVideo() {
        binding.searchingCameraVideo.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and stopping discovery here keeps ticks and discovery from running
        // on after the fragment is destroyed.
        searchTimer.cancel();
        binding.searchingCameraVideo.stopPlayback();
        onboardingViewModel.stopDiscover();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionNextBtn:
                // Retry searches again: a tick fails the search at once while searching is false.
                searchViewModel.searching.set(true);
                startSearch();
                break;
            // The LED help link abandons the search with the same UI steps as a failure, then
            // navigates to HelpMeFragment.
            case R.id.led_not_solid_green_tv:
                stepCallback.setToolbarText(getString(R.string.onboarding_new_ipc_pairing_failed));
                searchViewModel.searchFailed.set(true);
                pauseVideo();
                searchTimer.cancel();
                stepCallback.navigateTo("onBoarding.HelpMeFragment", null);
                break;
            default:
        }
    }

    private void showGetLostDialog() {
        // One dialog instance is reused across failures, and each time its arguments are replaced
        // with the SSID currently chosen in the onboarding view model.
        if (getLostDialog == null)
            getLostDialog = new GetLostDialogFragment();
        Bundle dialogArguments = new Bundle();
        dialogArguments.putString("soft_ap_wifi_SSID", onboardingViewModel.chosenSsid.get());
        getLostDialog.setArguments(dialogArguments);
        getLostDialog.show(getFragmentManager(), "onBoarding.SearchCameraAfterSetupFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // stepCallback stays null unless the host activity implements OnBoardingStepShowCallBack;
        // when it does, progress is set to 60 and back is disabled.
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallback = (OnBoardingStepShowCallBack) getActivity();
            stepCallback.setOnBoardingProgress(60);
            stepCallback.disableBack();
        }
    }
}
