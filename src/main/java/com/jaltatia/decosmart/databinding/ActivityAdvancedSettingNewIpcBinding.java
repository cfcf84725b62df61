/*
 * Base binding for the advanced settings screen. It holds fifteen final references to the layout's
 * views and four bound variables: three view models and one click callback.
 * ActivityAdvancedSettingNewIpcBindingImpl passes the views to the constructor and implements the
 * four setters, which store the variable, mark it dirty and request a rebind. The getters here
 * only return the last stored value.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.setting.AdvancedSettingViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class ActivityAdvancedSettingNewIpcBinding extends ViewDataBinding {

    /**
     * These four fields are written by the subclass setters and stay null until the matching
     * setter runs.
     */
    protected CloudTerraceControlViewModel cloudTerraceVM;
    protected AdvancedSettingViewModel settingVM;
    protected View.OnClickListener callback;
    protected LensMaskViewModel lensMaskVM;
    /**
     * The view fields are public and final so callers can reach the views directly. They are fixed
     * at construction and never replaced.
     */
    public final TextView accountItem;
    public final RelativeLayout cloudTerraceItem;
    public final TextView cloudTerraceStatus;
    public final LoadingView loadingView;
    public final TextView frequencyItem;
    public final TextView settingSummary;
    public final TextView lensMaskItem;
    public final TextView osdStatus;
    public final RelativeLayout lensMaskContainer;
    public final FrameLayout cloudTerraceContainer;
    public final TextView osdItem;
    public final FrameLayout accountContainer;
    public final FrameLayout frequencyContainer;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observable registrations; the
     * subclass passes 10, one slot per watched observable. The view arguments are stored as given,
     * with no null check.
     */
    protected ActivityAdvancedSettingNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView accountItem, RelativeLayout cloudTerraceItem, TextView cloudTerraceStatus, LoadingView loadingView, TextView frequencyItem, TextView settingSummary, TextView lensMaskItem, TextView osdStatus, RelativeLayout lensMaskContainer, FrameLayout cloudTerraceContainer, TextView osdItem, FrameLayout accountContainer, FrameLayout frequencyContainer, TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.accountItem = accountItem;
        this.cloudTerraceItem = cloudTerraceItem;
        this.cloudTerraceStatus = cloudTerraceStatus;
        this.loadingView = loadingView;
        this.frequencyItem = frequencyItem;
        this.settingSummary = settingSummary;
        this.lensMaskItem = lensMaskItem;
        this.osdStatus = osdStatus;
        this.lensMaskContainer = lensMaskContainer;
        this.cloudTerraceContainer = cloudTerraceContainer;
        this.osdItem = osdItem;
        this.accountContainer = accountContainer;
        this.frequencyContainer = frequencyContainer;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * The setter is abstract so the subclass can set its dirty bit and request a rebind as well as
     * storing the value.
     */
    public abstract void setCloudTerraceVM(CloudTerraceControlViewModel cloudTerraceVM);
    public CloudTerraceControlViewModel getCloudTerraceVM() {
        return cloudTerraceVM;
    }

    public abstract void setSettingVM(AdvancedSettingViewModel settingVM);
    public AdvancedSettingViewModel getSettingVM() {
        return settingVM;
    }

    public abstract void setCallback(View.OnClickListener callback);
    public View.OnClickListener getCallback() {
        return callback;
    }

    public abstract void setLensMaskVM(LensMaskViewModel lensMaskVM);
    public LensMaskViewModel getLensMaskVM() {
        return lensMaskVM;
    }
}
