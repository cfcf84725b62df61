/*
 * Holds the public view references of the alarm-type layout binding: three RadioButtons in a
 * RadioGroup, a LoadingView and a Toolbar. It also holds the listener and AlarmSettingViewModel
 * variables. A subclass passes the mapped views to the protected constructor and implements the
 * two setters, which store a variable and schedule a rebind. The getters return whatever was last
 * stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityAlarmTypeBinding extends ViewDataBinding {
    public final RadioButton firstRadio;
    public final LoadingView loadingView;
    public final RadioGroup radioGroup;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final Toolbar toolbar;

    /**
     * The views must be passed in exactly this parameter order, which interleaves the three radios
     * with the loading view, group and toolbar; the final fields are assigned once here.
     */
    protected ActivityAlarmTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton firstRadio
        , LoadingView loadingView
        , RadioGroup radioGroup
        , RadioButton secondRadio
        , RadioButton thirdRadio
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.loadingView = loadingView;
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.toolbar = toolbar;
    }
    public abstract void setListener(android.widget.RadioGroup.OnCheckedChangeListener Listener);
    public android.widget.RadioGroup.OnCheckedChangeListener getListener() {
        return listener;
    }
    public abstract void setViewModel(com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel ViewModel);
    public com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Both stay null until the subclass setter runs, and the getters return them unchanged.
     */
    protected android.widget.RadioGroup.OnCheckedChangeListener listener;
    protected com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel viewModel;
}
