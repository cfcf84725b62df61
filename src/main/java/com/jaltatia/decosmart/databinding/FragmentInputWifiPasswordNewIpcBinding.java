/*
 * Declares the typed binding for the Wi-Fi password entry layout. It exposes the confirm button,
 * error bar, password input with its hint and show-password image, Wi-Fi name text, remember check
 * box, loading view, bottom frame and root layout as fields fixed at construction. It holds an
 * InputPasswordViewModel, an OnboardingViewModel and a presenter through abstract setters, so the
 * subclass decides what each assignment refreshes. The getters return the last value set, or null
 * before that.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.InputPasswordViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public abstract class FragmentInputWifiPasswordNewIpcBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final FrameLayout bottomFrameLayout;
    public final ErrorBar errorBar;
    public final TextView tipsText;
    public final MultiOperationInputLayout passwordInput;
    public final TextView passwordHintText;
    public final ImageView showPasswordImage;
    public final TextView wifiNameText;
    public final LoadingView loadingView;
    public final CheckBox rememberCheckBox;
    /**
     * Keeps a direct reference to the RelativeLayout passed in, so callers can reach the outer
     * container without a lookup by id.
     */
    public final RelativeLayout rootLayout;
    protected InputPasswordViewModel viewModel;
    protected OnboardingViewModel onboardingViewModel;
    protected Presenter presenter;

    /**
     * The eleven views must be passed in this order by the subclass. Several share a type
     * (TextView), so a swapped argument would compile but bind the wrong view.
     */
    protected FragmentInputWifiPasswordNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , FrameLayout bottomFrameLayout
        , ErrorBar errorBar
        , TextView tipsText
        , MultiOperationInputLayout passwordInput
        , TextView passwordHintText
        , ImageView showPasswordImage
        , TextView wifiNameText
        , LoadingView loadingView
        , CheckBox rememberCheckBox
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.bottomFrameLayout = bottomFrameLayout;
        this.errorBar = errorBar;
        this.tipsText = tipsText;
        this.passwordInput = passwordInput;
        this.passwordHintText = passwordHintText;
        this.showPasswordImage = showPasswordImage;
        this.wifiNameText = wifiNameText;
        this.loadingView = loadingView;
        this.rememberCheckBox = rememberCheckBox;
        this.rootLayout = rootLayout;
    }
    /**
     * Implementations decide whether setting the view model marks the binding dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(InputPasswordViewModel viewModel);
    public InputPasswordViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setOnboardingViewModel(OnboardingViewModel onboardingViewModel);
    public OnboardingViewModel getOnboardingViewModel() {
        return onboardingViewModel;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }
}
