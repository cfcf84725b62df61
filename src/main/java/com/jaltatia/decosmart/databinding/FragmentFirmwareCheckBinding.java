/*
 * Declares the binding for the firmware-check screen. It holds final references to the update-tips
 * layout, the tip and title texts, the update button and the toolbar, all set once by the
 * constructor. It also holds two protected variables: a click callback and a
 * FirmwareCheckViewModel. The setters are abstract, leaving storage and view refresh to a
 * subclass, while the getters return the stored fields, which are null until set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class FragmentFirmwareCheckBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout updateTipsLayout;
    public final android.widget.TextView fwUpdateTips;
    public final android.widget.TextView updateButton;
    public final android.widget.TextView titleText;
    public final android.support.v7.widget.Toolbar toolbar;

    // variable
    protected android.view.View.OnClickListener callback;
    protected com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel viewModel;

    protected FragmentFirmwareCheckBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                           , android.widget.FrameLayout updateTipsLayout
                                           , android.widget.TextView fwUpdateTips
                                           , android.widget.TextView updateButton
                                           , android.widget.TextView titleText
                                           , android.support.v7.widget.Toolbar toolbar
                                          ) {
        // localFieldCount fixes how many observable slots a subclass can register. The five view
        // fields are final and assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.updateTipsLayout = updateTipsLayout;
        this.fwUpdateTips = fwUpdateTips;
        this.updateButton = updateButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    /**
     * getViewmodel reflects this setter only if an implementation stores the value into viewModel.
     */
    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel viewModel);
    public com.jaltatia.decosmart.newipc.setting.firmware.FirmwareCheckViewModel getViewmodel() {
        return viewModel;
    }
    public abstract void setCallback(android.view.View.OnClickListener callback);
    public android.view.View.OnClickListener getCallback() {
        return callback;
    }
}
