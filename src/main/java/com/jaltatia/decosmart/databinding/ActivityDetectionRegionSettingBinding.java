/*
 * Declares the view fields and the two bindable variables, a click listener and a
 * DetectionSettingsViewModel, used by the detection region settings bindings. The constructor
 * stores whatever views an implementation found. The abstract setters are left to the
 * implementations, which store the value, mark it dirty and request a rebind. The getters return
 * the stored fields, and which view fields are null depends on the implementation.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel;

public abstract class ActivityDetectionRegionSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final but may be null, since the implementations pass null for views
     * their layout lacks. For example, toolbarTitle is null in the Land binding and regionStatusIv
     * is null in the other.
     */
    public final View actionRegion;
    public final View alarmContainer;
    public final View settingCoverView;
    public final FrameLayout regionMaskLayout;
    public final ImageView regionMaskIv;
    public final FrameLayout regionAddLayout;
    public final ImageView regionAddIv;
    public final View sensitivityLayout;
    public final View dividerView;
    public final ImageView dividerIv;
    public final FrameLayout regionStatusLayout;
    public final ImageView regionStatusIv;
    public final ImageView regionStatusBadge;
    public final ConstraintLayout settingAreaContainer;
    public final FrameLayout settingAreaLayout;
    public final TextView settingAreaTitle;
    public final ImageView settingCoverIv;
    public final TextView toolbarTitle;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.AppBarLayout toolbarLayout;
    /**
     * Held here but written only by the implementations' setters, which also set a dirty bit.
     * Assigning the field directly would leave the views unchanged until some other change caused
     * a rebind.
     */
    protected android.view.View.OnClickListener listener;
    protected DetectionSettingsViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the implementation registers (3 or 2 in
     * the implementations). It goes to ViewDataBinding before any view field is stored.
     */
    protected ActivityDetectionRegionSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View actionRegion
        , View alarmContainer
        , View settingCoverView
        , FrameLayout regionMaskLayout
        , ImageView regionMaskIv
        , FrameLayout regionAddLayout
        , ImageView regionAddIv
        , View sensitivityLayout
        , View dividerView
        , ImageView dividerIv
        , FrameLayout regionStatusLayout
        , ImageView regionStatusIv
        , ImageView regionStatusBadge
        , ConstraintLayout settingAreaContainer
        , FrameLayout settingAreaLayout
        , TextView settingAreaTitle
        , ImageView settingCoverIv
        , TextView toolbarTitle
        , android.support.v7.widget.Toolbar toolbar
        , android.support.design.widget.AppBarLayout toolbarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionRegion = actionRegion;
        this.alarmContainer = alarmContainer;
        this.settingCoverView = settingCoverView;
        this.regionMaskLayout = regionMaskLayout;
        this.regionMaskIv = regionMaskIv;
        this.regionAddLayout = regionAddLayout;
        this.regionAddIv = regionAddIv;
        this.sensitivityLayout = sensitivityLayout;
        this.dividerView = dividerView;
        this.dividerIv = dividerIv;
        this.regionStatusLayout = regionStatusLayout;
        this.regionStatusIv = regionStatusIv;
        this.regionStatusBadge = regionStatusBadge;
        this.settingAreaContainer = settingAreaContainer;
        this.settingAreaLayout = settingAreaLayout;
        this.settingAreaTitle = settingAreaTitle;
        this.settingCoverIv = settingCoverIv;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }
    /**
     * Implementations store the listener, set their listener dirty bit and request a rebind, so
     * click listeners reach the views on the next binding pass rather than at once.
     */
    public abstract void setListener(android.view.View.OnClickListener Listener);
    public android.view.View.OnClickListener getListener() {
        return listener;
    }

    public abstract void setViewModel(DetectionSettingsViewModel viewModel);
    /**
     * Returns the last value stored by setViewModel, or null if none has been set.
     */
    public DetectionSettingsViewModel getViewModel() {
        return viewModel;
    }

}
