/*
 * Declares the view-binding contract for the screen that sends the setup code. It holds final
 * references to the button, animations, device list, scroll view, loading view, frames and texts.
 * It also holds three variables: a SendAudioConfigViewModel, a Presenter and an
 * OnboardingViewModel. A subclass stores these through the abstract setters and reads them when it
 * refreshes views. The getters return the last stored value, or null before any set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.ui.MaxHeightScrollView;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SendAudioConfigViewModel;
import com.jaltatia.widget.loading.gradientLoading.GradientLoadingView;

public abstract class FragmentSendingSetupCodeNewIpcBinding extends ViewDataBinding {

    public final Button actionButton;

    /**
     * The variables are protected so the subclass setters can write them directly, while outside
     * code reads them through the getters.
     */
    protected SendAudioConfigViewModel mViewModel;

    public final LottieAnimationView phoneAnimation;

    public final RecyclerView deviceList;

    public final TextView cameraFoundText;

    public final MaxHeightScrollView deviceScrollView;

    public final View dividerView;

    public final GradientLoadingView loadingView;

    protected Presenter mPresenter;

    public final LottieAnimationView audioAnimation;

    public final FrameLayout bottomFrame;

    protected OnboardingViewModel mOnboardingViewModel;

    public final TextView statusText;

    public final TextView titleText;

    /**
     * Each view arrives already resolved and is cast to its declared type by the caller, so the
     * parameter order must match the order in which the subclass pulls views from its bindings
     * array.
     */
    protected FragmentSendingSetupCodeNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, LottieAnimationView phoneAnimation, RecyclerView deviceList, TextView cameraFoundText
        , MaxHeightScrollView deviceScrollView, View dividerView, GradientLoadingView loadingView, LottieAnimationView audioAnimation, FrameLayout bottomFrame, TextView statusText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.phoneAnimation = phoneAnimation;
        this.deviceList = deviceList;
        this.cameraFoundText = cameraFoundText;
        this.deviceScrollView = deviceScrollView;
        this.dividerView = dividerView;
        this.loadingView = loadingView;
        this.audioAnimation = audioAnimation;
        this.bottomFrame = bottomFrame;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SendAudioConfigViewModel viewModel);

    public SendAudioConfigViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * In the implementing class this variable supplies the found-device list and the device count.
     */
    public abstract void setOnboardingViewModel(OnboardingViewModel onboardingViewModel);

    public OnboardingViewModel getOnboardingViewModel() {
        return mOnboardingViewModel;
    }

}
