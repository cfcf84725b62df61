/*
 * Base type for the status-check screen binding: it holds four views passed in by its subclass,
 * plus an OnboardingViewModel and a Presenter whose setters are left to the subclass.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public abstract class FragmentCheckStatusNewIpcBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.view.View statusView;
    public final android.widget.TextView statusTextView;
    public final android.widget.ImageView statusImageView;
    public final android.widget.FrameLayout contentFrameLayout;
    // variables
    protected OnboardingViewModel mOnboardingViewModel;
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;

    /**
     * localFieldCount is the observable slot count the subclass chooses.
     */
    protected FragmentCheckStatusNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount, android.view.View statusView
        , android.widget.TextView statusTextView
        , android.widget.ImageView statusImageView
        , android.widget.FrameLayout contentFrameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.statusTextView = statusTextView;
        this.statusImageView = statusImageView;
        this.contentFrameLayout = contentFrameLayout;
    }
    /**
     * No code in this class assigns mOnboardingViewModel, so getOnboardingViewModel returns null
     * until a subclass stores a value.
     */
    public abstract void setOnboardingViewModel(OnboardingViewModel onboardingViewModel);
    public OnboardingViewModel getOnboardingViewModel() {
        return mOnboardingViewModel;
    }
    /**
     * The presenter follows the same arrangement: getPresenter returns mPresenter, which stays
     * null until a subclass assigns it.
     */
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }
}
