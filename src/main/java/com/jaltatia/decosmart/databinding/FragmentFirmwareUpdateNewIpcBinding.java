/*
 * Declares the binding for the firmware-update screen. It holds nine public final view references,
 * each assigned once by the constructor: an icon image, the version, title, status, description
 * and action texts, an update layout, a progress layout and a toolbar. It also holds two protected
 * variables: a FirmwareUpdateViewModel and a click callback. The setters are abstract, so a
 * subclass decides how each value is stored and shown in the views. The getters only return the
 * protected fields.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class FragmentFirmwareUpdateNewIpcBinding extends ViewDataBinding {
    public final android.widget.ImageView iconView;
    public final android.widget.TextView versionText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView descriptionText;
    public final android.widget.FrameLayout updateLayout;
    public final android.widget.TextView actionText;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.FrameLayout progressLayout;

    /**
     * viewmodel and callback stay null until a subclass setter assigns them, and getViewmodel and
     * getCallback return whatever is stored there.
     */
    protected com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel viewmodel;
    protected android.view.View.OnClickListener callback;

    protected FragmentFirmwareUpdateNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount

                , android.widget.ImageView iconView
                , android.widget.TextView versionText
                , android.widget.TextView titleText
                , android.widget.TextView statusText
                , android.widget.TextView descriptionText
                , android.widget.FrameLayout updateLayout
                , android.widget.TextView actionText
                , android.support.v7.widget.Toolbar toolbar
                , android.widget.FrameLayout progressLayout

            ) {
        // The superclass takes localFieldCount as the number of observable slots a subclass may
        // register. The view fields that follow are final and assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.versionText = versionText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.updateLayout = updateLayout;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.progressLayout = progressLayout;
    }
    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel viewmodel);
    public com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateViewModel getViewmodel() {
        return viewmodel;
    }
    public abstract void setCallback(android.view.View.OnClickListener callback);
    public android.view.View.OnClickListener getCallback() {
        return callback;
    }
}
