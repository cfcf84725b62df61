/*
 * Declares the views and two variables of the choose-camera-model layout binding. It holds four
 * view references set once by the constructor, plus presenter and onboarding view model slots.
 * Their setters are left to the subclass so it can mark them dirty and schedule a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public abstract class FragmentChooseCameraModelNewIpcBinding extends ViewDataBinding {
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    protected Presenter mPresenter;
    protected OnboardingViewModel mOnboardingViewModel;
    /**
     * localFieldCount is the number of observable slots the subclass watches; the views arrive
     * already cast from the mapped binding array.
     */
    protected FragmentChooseCameraModelNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView firstCard
        , CardView secondCard
        , TextView titleText
        , LinearLayout contentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setOnboardingViewModel(OnboardingViewModel onboardingViewModel);
    public OnboardingViewModel getOnboardingViewModel() {
        return mOnboardingViewModel;
    }
}
