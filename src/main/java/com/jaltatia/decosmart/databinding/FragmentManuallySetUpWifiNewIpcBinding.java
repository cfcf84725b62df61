/*
 * Declares the views and variables shared by the manual Wi-Fi set-up screen's binding. Public view
 * references are fixed once in the constructor, and a presenter and two view models sit in
 * protected fields. The getters return whatever was last stored. The setters are abstract: the
 * implementing subclass stores the value, marks its dirty bit and schedules a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentManuallySetUpWifiNewIpcBinding extends ViewDataBinding {
    public final android.widget.Button confirmButton;
    public final android.widget.FrameLayout bottomFrameLayout;
    public final com.jaltatia.widget.errorbar.ErrorBar errorBar;
    public final com.jaltatia.widget.loading.LoadingView loadingView;
    public final com.jaltatia.widget.customDropDownList.CustomDropDownList dropDownList;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordLayout;
    public final android.widget.RelativeLayout dropDownLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout ssidLayout;
    public final android.widget.CheckBox savePwdCheckBox;
    public final android.widget.RelativeLayout savePwdLayout;
    /**
     * Protected so that the implementing subclass can assign these in its setters. They stay null
     * until set.
     */
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;
    protected com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel mOnBoardingViewModel;
    protected com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel mViewModel;

    /**
     * _localFieldCount sizes ViewDataBinding's listener slots for observables, and the
     * implementation passes 5. The view arguments are assigned as given and cannot change
     * afterwards.
     */
    protected FragmentManuallySetUpWifiNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , android.widget.FrameLayout bottomFrameLayout
        , com.jaltatia.widget.errorbar.ErrorBar errorBar
        , com.jaltatia.widget.loading.LoadingView loadingView
        , com.jaltatia.widget.customDropDownList.CustomDropDownList dropDownList
        , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout passwordLayout
        , android.widget.RelativeLayout dropDownLayout
        , android.widget.RelativeLayout rootLayout
        , com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout ssidLayout
        , android.widget.CheckBox savePwdCheckBox
        , android.widget.RelativeLayout savePwdLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.bottomFrameLayout = bottomFrameLayout;
        this.errorBar = errorBar;
        this.loadingView = loadingView;
        this.dropDownList = dropDownList;
        this.passwordLayout = passwordLayout;
        this.dropDownLayout = dropDownLayout;
        this.rootLayout = rootLayout;
        this.ssidLayout = ssidLayout;
        this.savePwdCheckBox = savePwdCheckBox;
        this.savePwdLayout = savePwdLayout;
    }
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter);
    /**
     * Returns the stored field without any rebinding, so it is null until the matching setter has
     * run.
     */
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setOnboardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnboardingViewModel);
    public com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel getOnboardingViewModel() {
        return mOnBoardingViewModel;
    }
    public abstract void setViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel ViewModel);
    public com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel getViewModel() {
        return mViewModel;
    }
}
