/*
 * Holds references to the device detail info views and two bindable variables, a click callback
 * and a DeviceDetailInfoViewModel, for a data binding implementation to fill. The constructor
 * passes localFieldCount to ViewDataBinding and stores the nine views. Setting the variables is
 * left abstract, while the getters return the protected fields as last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.setting.DeviceDetailInfoViewModel;

public abstract class ActivityDeviceDetailInfoNewIpcBinding extends ViewDataBinding {

    public final LinearLayout mainLayout;
    public final ImageView backIcon;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final RelativeLayout headerLayout;
    public final ImageView iconView;
    public final TextView valueText;
    public final LinearLayout containerLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Protected so an implementation's setter can store them; the getters return null until a
     * setter has run.
     */
    protected android.view.View.OnClickListener callback;
    protected DeviceDetailInfoViewModel viewmodel;

    protected ActivityDeviceDetailInfoNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout mainLayout
        , ImageView backIcon
        , TextView titleText
        , FrameLayout contentFrame
        , RelativeLayout headerLayout
        , ImageView iconView
        , TextView valueText
        , LinearLayout containerLayout
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainLayout = mainLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.valueText = valueText;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }
    /**
     * Abstract, so the implementation decides how a new callback is stored and when it reaches the
     * views.
     */
    public abstract void setCallback(android.view.View.OnClickListener Callback);
    public android.view.View.OnClickListener getCallback() {
        return callback;
    }

    public abstract void setViewmodel(DeviceDetailInfoViewModel viewmodel);
    public DeviceDetailInfoViewModel getViewmodel() {
        return viewmodel;
    }

}
