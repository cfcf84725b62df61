/*
 * Declares the binding type for the format-progress dialog. It exposes its loadingView and keeps a
 * StoreManageViewModel in mViewmodel, which setViewmodel fills in and getViewmodel returns.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.setting.StoreManageViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class DialogFormatProcessBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    protected StoreManageViewModel mViewmodel;
    protected DialogFormatProcessBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LoadingView loadingView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
    }
    /**
     * Abstract so that the implementation decides what happens, besides storing the value, when a
     * view model is set.
     */
    public abstract void setViewmodel(StoreManageViewModel viewmodel);
    public StoreManageViewModel getViewmodel() {
        return mViewmodel;
    }
}
