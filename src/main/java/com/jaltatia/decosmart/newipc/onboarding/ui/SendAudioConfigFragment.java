/*
 * Sends the setup code to the camera as sound and waits for the camera to join. onCreateView links
 * a fragment-scoped SendAudioConfigViewModel to the shared OnboardingViewModel and starts a 90 s
 * CountDownTimer. When sending is stopped, it also starts the audio with two chained Lottie
 * animations. The timer shows the seconds left and turns on discovery in the last 20 s. When it
 * finishes, it stops sending and goes to FoundedDeviceListFragment or SearchingCameraFragment,
 * depending on whether any device was found. The next button skips the wait.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentSendingSetupCodeNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingStepShowCallBack;
import com.jaltatia.decosmart.newipc.onboarding.common.AudioTrackStatic;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SendAudioConfigViewModel;

import java.util.Objects;

public class SendAudioConfigFragment extends BaseFragment implements AudioManager.OnAudioFocusChangeListener,
        Presenter, AudioTrackStatic.AudioTrackStaticListener {
    private FragmentSendingSetupCodeNewIpcBinding binding;
    private SendAudioConfigViewModel viewModel;

    private CountDownTimer countDownTimer;
    private OnboardingViewModel onboardingViewModel;
    private OnBoardingStepShowCallBack stepCallback;
    private FoundedDeviceListAdapter deviceListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sending_setup_code_new_ipc, container, false);

        viewModel = ViewModelProviders.of(this).get(SendAudioConfigViewModel.class);

        onboardingViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(OnboardingViewModel.class);

        // The sending view model receives the shared onboarding view model before the timer or
        // sending starts.
        viewModel.setOnboardingViewModel(onboardingViewModel);

        countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left, so 45000 ms reads "45s".
                viewModel.statusText.set(String.valueOf((int) millisUntilFinished / 1000) + "s");
                // In the last 20 s, startDiscover is called on every tick, about twenty times in
                // all.
                if (millisUntilFinished < 20000L) {
                    onboardingViewModel.startDiscover();
                }
            }

            @Override
            public void onFinish() {
                viewModel.stop();
                onboardingViewModel.stopDiscover();
                // Found devices lead to the device list; an empty list falls back to the searching
                // step.
                if (onboardingViewModel.foundDevices.size() > 0)
                    stepCallback.navigateTo("onBoarding.FoundedDeviceListFragment", null);
                else
                    stepCallback.navigateTo("onBoarding.SearchingCameraFragment", null);

            }
        };

        binding.setOnboardingViewModel(onboardingViewModel);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);

        countDownTimer.start();

        // Sending and animations start only when the view model reports stopped, so a view model
        // that is already sending is not started a second time.
        if (viewModel.stopped.get()) {
            viewModel.startSendAudio();
            startAnimations();
        }

        // Clicks on list rows are ignored.
        deviceListAdapter = new FoundedDeviceListAdapter(true, (device, position) -> {
            // Clicks on found devices are ignored; the next button advances.
        });
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.deviceList.setAdapter(deviceListAdapter);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnBoardingStepShowCallBack) {
            stepCallback = (OnBoardingStepShowCallBack) getActivity();
            stepCallback.disableBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The audio animation plays once; when it ends, it is hidden and the phone animation is shown
     * and loops without end. Both read images from the same asset folder.
     */
    private void startAnimations() {
        LottieAnimationView audioAnimation = binding.audioAnimation;
        LottieAnimationView phoneAnimation = binding.phoneAnimation;
        audioAnimation.setImageAssetsFolder("send_audio_images");
        audioAnimation.setAnimation("send_audio_part1.json");
        audioAnimation.setRepeatCount(0);
        phoneAnimation.setImageAssetsFolder("send_audio_images");
        phoneAnimation.setAnimation("send_audio_part2.json");
        phoneAnimation.setRepeatCount(ValueAnimator.INFINITE);
        audioAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                audioAnimation.setVisibility(View.GONE);
                phoneAnimation.setVisibility(View.VISIBLE);
                phoneAnimation.playAnimation();
            }
        });
        audioAnimation.playAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping sending and cancelling the timer here keeps onFinish from navigating after the
        // view is gone.
        viewModel.stop();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionNextBtn:
                // The next button stops discovery and goes to the device list, whatever
                // foundDevices holds.
                onboardingViewModel.stopDiscover();
                stepCallback.navigateTo("onBoarding.FoundedDeviceListFragment", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
