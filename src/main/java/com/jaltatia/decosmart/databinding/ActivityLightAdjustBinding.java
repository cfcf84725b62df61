/*
 * Declares the views and variables of the light-frequency setting screen: an auto option, the hz50
 * and hz60 radio buttons inside a radio group, a loading view and a toolbar. A subclass
 * constructor hands these in once and they stay final. A LightFrequencyViewModel and a click
 * listener are protected variables that subclasses set through the abstract setters, and each
 * getter returns whatever was last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltatia.decosmart.newipc.setting.LightFrequencyViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityLightAdjustBinding extends ViewDataBinding {
    public final RadioButton autoButton;
    public final LoadingView loadingView;
    public final RadioButton hz50Button;
    public final RadioButton hz60Button;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;

    /**
     * Null until setViewmodel is called; the implementing binding reads it on each rebind.
     */
    protected LightFrequencyViewModel viewmodel;

    protected View.OnClickListener callback;

    protected ActivityLightAdjustBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioButton autoButton
        , LoadingView loadingView
        , RadioButton hz50Button
        , RadioButton hz60Button
        , RadioGroup radioGroup
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.autoButton = autoButton;
        this.loadingView = loadingView;
        this.hz50Button = hz50Button;
        this.hz60Button = hz60Button;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
    }
    /**
     * The implementation decides whether storing a new value schedules a rebind.
     */
    public abstract void setViewmodel(LightFrequencyViewModel viewmodel);
    public LightFrequencyViewModel getViewmodel() {
        return viewmodel;
    }

    public abstract void setCallback(View.OnClickListener callback);
    public View.OnClickListener getCallback() {
        return callback;
    }
}
