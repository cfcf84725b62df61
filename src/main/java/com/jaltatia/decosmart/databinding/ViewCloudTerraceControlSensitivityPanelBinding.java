/*
 * Declares the views and the two variables of a sensitivity panel: a LiveData integer level and a
 * seek bar stop-tracking callback. A concrete subclass implements the setters and decides how each
 * one schedules a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LiveData;
import android.view.View;

public abstract class ViewCloudTerraceControlSensitivityPanelBinding extends android.databinding.ViewDataBinding {

    /**
     * Held as LiveData rather than a plain value, so the subclass can observe it and rebind on
     * change.
     */
    protected LiveData<Integer> mSensitivity;
    protected android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingListener;
    public final com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerCardView cardView;
    public final android.widget.SeekBar sensitivitySeekBar;
    public final android.widget.TextView maxLabel;
    public final android.widget.TextView offLabel;
    public final android.widget.TextView midLabel;

    protected ViewCloudTerraceControlSensitivityPanelBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerCardView cardView
        , android.widget.SeekBar sensitivitySeekBar
        , android.widget.TextView maxLabel
        , android.widget.TextView offLabel
        , android.widget.TextView midLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.maxLabel = maxLabel;
        this.offLabel = offLabel;
        this.midLabel = midLabel;
    }
    /**
     * Implementations register the LiveData for observation as well as storing it.
     */
    public abstract void setSensitivity(LiveData<Integer> Sensitivity);
    public LiveData<Integer> getSensitivity() {
        return mSensitivity;
    }

    public abstract void setStopTrackingListener(android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener);
    public android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch getStopTrackingListener() {
        return mStopTrackingListener;
    }

}
