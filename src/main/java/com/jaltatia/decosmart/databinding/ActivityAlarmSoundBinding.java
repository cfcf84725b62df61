/*
 * Declares the public view references and the variable holders of the alarm-sound layout binding.
 * A subclass fills the views through the protected constructor and implements the two setters,
 * which store a variable and schedule a rebind; the getters here return whatever was last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityAlarmSoundBinding extends ViewDataBinding {
    public final RadioButton alarmRadio;
    public final LoadingView loadingView;
    public final RadioButton noticeRadio;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     * The views are final, so they are assigned once here.
     */
    protected ActivityAlarmSoundBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButton alarmRadio
        , LoadingView loadingView
        , RadioButton noticeRadio
        , RadioGroup radioGroup
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmRadio = alarmRadio;
        this.loadingView = loadingView;
        this.noticeRadio = noticeRadio;
        this.radioGroup = radioGroup;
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
     * Written by the subclass setters before they request a rebind. Both start as null, which the
     * binding pass applies as no listener and no view model.
     */
    protected android.widget.RadioGroup.OnCheckedChangeListener listener;
    protected com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel viewModel;
}
