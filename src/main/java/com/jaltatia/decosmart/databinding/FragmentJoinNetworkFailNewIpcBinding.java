/*
 * Declares the binding surface for the join-network-fail screen: nine view references fixed at
 * construction, plus three variables that a subclass stores through abstract setters. The
 * protected fields hold those variables and the getters return them as they are, so each getter
 * yields null until a subclass assigns its field.
 */
package com.jaltatia.decosmart.databinding;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.JoinNetworkFailViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public abstract class FragmentJoinNetworkFailNewIpcBinding extends android.databinding.ViewDataBinding {
    protected OnboardingViewModel mONBoardingViewModel;
    protected Presenter mPresenter;
    protected JoinNetworkFailViewModel mViewModel;
    /**
     * localFieldCount goes to the base class as the number of observable slots. Each view argument
     * is stored in the final field of the same name, whatever the parameter order.
     */
    protected FragmentJoinNetworkFailNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root,
        int localFieldCount
        , android.widget.Button mbtnNext
        , android.widget.FrameLayout mflToggle
        , android.widget.FrameLayout mflSpare
        , android.widget.FrameLayout mflInputContainer
        , android.widget.FrameLayout mflStatusLayout
        , android.widget.LinearLayout mllFirst
        , android.widget.LinearLayout mllSecond
        , android.widget.LinearLayout mllThird
        , android.widget.TextView mTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = mbtnNext;
        this.flInputContainer = mflInputContainer;
        this.flSpare = mflSpare;
        this.flToggle = mflToggle;
        this.flStatusLayout = mflStatusLayout;
        this.llFirst = mllFirst;
        this.llSecond = mllSecond;
        this.llThird = mllThird;
        this.tv = mTv;
    }
    /**
     * getOnBoardingViewModel reads mONBoardingViewModel, so an implementing setter must assign
     * that field for the getter to see the value.
     */
    public abstract void setOnBoardingViewModel(OnboardingViewModel onBoardingViewModel);
    public OnboardingViewModel getOnBoardingViewModel() {
        return mONBoardingViewModel;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewModel(JoinNetworkFailViewModel viewModel);
    public JoinNetworkFailViewModel getViewModel() {
        return mViewModel;
    }
    public final android.widget.Button btnNext;
    public final android.widget.FrameLayout flInputContainer;
    public final android.widget.FrameLayout flSpare;
    public final android.widget.FrameLayout flToggle;
    public final android.widget.FrameLayout flStatusLayout;
    public final android.widget.LinearLayout llFirst;
    public final android.widget.LinearLayout llSecond;
    public final android.widget.LinearLayout llThird;
    public final android.widget.TextView tv;
}
