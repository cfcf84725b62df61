/*
 * Declares the cloud terrace control screen binding. It holds twenty public view references, from
 * the direction and zoom buttons to the preset list, loading view and control panel, plus one view
 * model slot. The subclass maps the layout, passes each view to this constructor and implements
 * setViewModel. getViewModel returns whatever is currently stored in the slot.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel;
import com.jaltatia.widget.loading.LoadingView;

/**
 * Fields are public and final so callers reach each view directly after binding, with no lookups,
 * and they never change for the life of the binding.
 */
public abstract class FragmentCloudTerraceControlBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ConstraintLayout controlContainer;
    public final ImageView upButton;
    public final ImageView downButton;
    public final View divider;
    public final TextView titleText;
    public final RecyclerView presetList;
    public final TextView statusText;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final ImageView zoomInButton;
    public final LoadingView loadingView;
    public final ImageView zoomOutButton;
    public final RelativeLayout overlayLayout;
    public final CloudTerraceControlPanel controlPanel;
    public final ImageView focusButton;
    public final TextView nameText;
    public final TextView timeText;
    public final View bottomDivider;
    public final TextView tipText;
    /**
     * Written by the subclass and read back by getViewModel; null until a model is stored.
     */
    protected CloudTerraceControlViewModel mViewModel;
    /**
     * localFieldCount tells the base class how many observables the subclass will watch; each view
     * is stored exactly as given, so the arguments must match the layout.
     */
    protected FragmentCloudTerraceControlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeButton
        , ConstraintLayout controlContainer
        , ImageView upButton
        , ImageView downButton
        , View divider
        , TextView titleText
        , RecyclerView presetList
        , TextView statusText
        , ImageView leftButton
        , ImageView rightButton
        , ImageView zoomInButton
        , LoadingView loadingView
        , ImageView zoomOutButton
        , RelativeLayout overlayLayout
        , CloudTerraceControlPanel controlPanel
        , ImageView focusButton
        , TextView nameText
        , TextView timeText
        , View bottomDivider
        , TextView tipText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.controlContainer = controlContainer;
        this.upButton = upButton;
        this.downButton = downButton;
        this.divider = divider;
        this.titleText = titleText;
        this.presetList = presetList;
        this.statusText = statusText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.zoomInButton = zoomInButton;
        this.loadingView = loadingView;
        this.zoomOutButton = zoomOutButton;
        this.overlayLayout = overlayLayout;
        this.controlPanel = controlPanel;
        this.focusButton = focusButton;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bottomDivider = bottomDivider;
        this.tipText = tipText;
    }
    /**
     * Abstract so the subclass decides which views to refresh when the model changes.
     */
    public abstract void setViewModel(CloudTerraceControlViewModel viewModel);
    public CloudTerraceControlViewModel getViewModel() {
        return mViewModel;
    }
}
