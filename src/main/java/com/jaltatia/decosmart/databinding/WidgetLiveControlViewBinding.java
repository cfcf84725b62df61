/*
 * Declares the views and the three ObservableBoolean inputs (card mode, updating, offline) of a
 * live control widget layout, and leaves the setters abstract so a subclass registers the
 * observables and schedules view updates. The constructor only stores the view references the
 * subclass hands in. The getters return the current observable, which is null until its setter has
 * run.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.widget.updateView.UpdateView;

public abstract class WidgetLiveControlViewBinding extends ViewDataBinding {
    public final View cardOverlay;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView settingsIcon;
    public final FrameLayout cardModeLayout;
    public final ImageView locationIcon;
    public final ImageView offlineIcon;
    public final ImageView updateIndicator;
    public final UpdateView updateView;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final View updatePoint;
    /**
     * These hold the current inputs and are assigned only by the subclass setters.
     */
    protected ObservableBoolean mIsCardMode;
    protected ObservableBoolean mIsUpdating;
    protected ObservableBoolean mIsOffline;

    /**
     * The subclass must supply the views in this parameter order. _localFieldCount sizes the base
     * class's slots for registered observables.
     */
    protected WidgetLiveControlViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View cardOverlay
        , TextView titleText
        , TextView subtitleText
        , ImageView settingsIcon
        , FrameLayout cardModeLayout
        , ImageView locationIcon
        , ImageView offlineIcon
        , ImageView updateIndicator
        , UpdateView updateView
        , LinearLayout topPanel
        , LinearLayout bottomPanel
        , View updatePoint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOverlay = cardOverlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.settingsIcon = settingsIcon;
        this.cardModeLayout = cardModeLayout;
        this.locationIcon = locationIcon;
        this.offlineIcon = offlineIcon;
        this.updateIndicator = updateIndicator;
        this.updateView = updateView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.updatePoint = updatePoint;
    }
    /**
     * The implementation registers the observable for change tracking, marks card mode dirty and
     * requests a rebind.
     */
    public abstract void setIsCardMode(android.databinding.ObservableBoolean IsCardMode);
    public android.databinding.ObservableBoolean getIsCardMode() {
        return mIsCardMode;
    }
    public abstract void setIsUpdating(android.databinding.ObservableBoolean IsUpdating);
    public android.databinding.ObservableBoolean getIsUpdating() {
        return mIsUpdating;
    }
    public abstract void setIsOffline(android.databinding.ObservableBoolean IsOffline);
    public android.databinding.ObservableBoolean getIsOffline() {
        return mIsOffline;
    }
}
