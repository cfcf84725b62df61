/*
 * Base binding for the alarm settings screen. It exposes fifteen final view references, among them
 * the alarm switch, two radio buttons with a radio group, start and end time texts, a loading view
 * and the app bar. It also holds three bound variables: a click listener, a radio-group change
 * listener and an AlarmSettingViewModel. The constructor stores the views, the three setters are
 * left to a subclass, and the getters only return what was last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityAlarmSettingBinding extends ViewDataBinding {

    public final CheckBox alarmSwitch;
    public final FrameLayout alarmContainer;
    public final FrameLayout alarmItem;
    public final TextView alarmTitle;
    public final RadioButton radioOn;
    public final RadioButton radioOff;
    public final RelativeLayout scheduleItem;
    public final TextView timeStart;
    public final TextView timeEnd;
    public final TextView sensitivityText;
    public final TextView levelText;
    public final LoadingView loadingView;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;
    public final AppBarLayout appBar;
    /**
     * The three variables are protected so subclass setters can store them. Each stays null until
     * its setter runs.
     */
    protected View.OnClickListener listener;
    protected RadioGroup.OnCheckedChangeListener checkedChangeListener;
    protected AlarmSettingViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding to size its table of observable registrations. The
     * views are stored as given, with no null check, and are never replaced afterwards.
     */
    protected ActivityAlarmSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox alarmSwitch, FrameLayout alarmContainer, FrameLayout alarmItem, TextView alarmTitle, RadioButton radioOn, RadioButton radioOff, RelativeLayout scheduleItem, TextView timeStart, TextView timeEnd, TextView sensitivityText, TextView levelText, LoadingView loadingView, RadioGroup radioGroup, Toolbar toolbar, AppBarLayout appBar) {
        super(bindingComponent, root, localFieldCount);
        this.alarmSwitch = alarmSwitch;
        this.alarmContainer = alarmContainer;
        this.alarmItem = alarmItem;
        this.alarmTitle = alarmTitle;
        this.radioOn = radioOn;
        this.radioOff = radioOff;
        this.scheduleItem = scheduleItem;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.sensitivityText = sensitivityText;
        this.levelText = levelText;
        this.loadingView = loadingView;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    public abstract void setListener(View.OnClickListener listener);
    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * This listener is separate from the click listener because RadioGroup reports selection
     * changes through its own callback type rather than View.OnClickListener.
     */
    public abstract void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener);
    public RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public abstract void setViewModel(AlarmSettingViewModel viewModel);
    public AlarmSettingViewModel getViewModel() {
        return viewModel;
    }
}
