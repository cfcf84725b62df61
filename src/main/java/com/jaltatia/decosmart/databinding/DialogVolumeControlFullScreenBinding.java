/*
 * Base type for the full-screen volume dialog binding: it holds the five views handed in by its
 * subclass and the current view model, and leaves setViewModel abstract for the subclass, which
 * also schedules the rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

public abstract class DialogVolumeControlFullScreenBinding extends android.databinding.ViewDataBinding {
    // views
    public final com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout touchLayout;
    /**
     * The subclass ties speakerSeekBar to getVolumeLevel() and micSeekBar to getVolumeMode() of
     * the view model, in both directions.
     */
    public final android.widget.SeekBar speakerSeekBar;
    public final android.widget.SeekBar micSeekBar;
    public final android.widget.TextView micLabelTextView;
    public final android.widget.TextView speakerLabelTextView;
    // variables
    protected com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass will register;
     * DialogVolumeControlFullScreenBindingImpl passes 2.
     */
    protected DialogVolumeControlFullScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount, com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout touchLayout
        , android.widget.SeekBar speakerSeekBar
        , android.widget.SeekBar micSeekBar
        , android.widget.TextView micLabelTextView
        , android.widget.TextView speakerLabelTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.touchLayout = touchLayout;
        this.speakerSeekBar = speakerSeekBar;
        this.micSeekBar = micSeekBar;
        this.micLabelTextView = micLabelTextView;
        this.speakerLabelTextView = speakerLabelTextView;
    }
    /**
     * Implementations store the model in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel viewModel);
    public com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel getViewModel() {
        return mViewModel;
    }
}
