/*
 * Declares the typed binding for the found-device list layout. It exposes the action button,
 * bottom frame, device RecyclerView and loading view as fields fixed at construction, and holds
 * three bound variables. The setters are abstract, so the subclass decides which of them schedule
 * a rebind. The getters return the last value set, which is null until a setter runs.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.FoundedDeviceListViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentFoundedDeviceListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FrameLayout bottomFrameLayout;
    public final RecyclerView deviceList;
    public final LoadingView loadingView;
    protected FoundedDeviceListViewModel viewModel;
    protected OnboardingViewModel onboardingViewModel;
    protected Presenter presenter;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The view arguments come from the subclass's mapped bindings array.
     */
    protected FragmentFoundedDeviceListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , FrameLayout bottomFrameLayout
        , RecyclerView deviceList
        , LoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bottomFrameLayout = bottomFrameLayout;
        this.deviceList = deviceList;
        this.loadingView = loadingView;
    }
    public abstract void setViewModel(FoundedDeviceListViewModel viewModel);
    public FoundedDeviceListViewModel getViewModel() {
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
