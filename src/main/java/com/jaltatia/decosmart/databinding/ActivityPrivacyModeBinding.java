/*
 * Declares the views and variables of the privacy-mode screen: a loading view, a mask view and
 * switch, hint and status texts, and a toolbar. These are final fields set once by a subclass
 * constructor. Three protected variables, a LensMaskViewModel, a LiveData<Boolean> loading flag
 * and a macAddress string, are set through abstract setters that the implementing binding
 * supplies. Each getter returns the last stored value, null before any set.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityPrivacyModeBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final View maskView;
    public final Switch maskSwitch;
    public final TextView hintText;
    public final TextView statusText;
    public final Toolbar toolbar;

    protected LensMaskViewModel viewModel;

    /**
     * A LiveData source rather than an ObservableBoolean; its setter is abstract, so how it is
     * observed depends on the implementation.
     */
    protected LiveData<Boolean> loading;

    /**
     * Stored and returned as given; nothing in this class reads or checks it.
     */
    protected String macAddress;

    protected ActivityPrivacyModeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        , View maskView
        , Switch maskSwitch
        , TextView hintText
        , TextView statusText
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.maskView = maskView;
        this.maskSwitch = maskSwitch;
        this.hintText = hintText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(LensMaskViewModel viewModel);
    public LensMaskViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setLoading(LiveData<Boolean> loading);
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public abstract void setMacAddress(String macAddress);
    public String getMacAddress() {
        return macAddress;
    }
}
