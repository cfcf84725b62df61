/*
 * Declares the binding for the earphone-mode screen. It holds final references to the call button,
 * the contact icon, the status and title texts and a WaterWaveView, all assigned once in the
 * constructor. It also holds two protected variables: a VideoPlayViewModel and a click listener.
 * The setters are abstract, so a subclass stores each value and refreshes the views, while the
 * getters return the stored fields, which are null until set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class FragmentEarphoneModeBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView callButton;
    public final android.widget.ImageView defaultContactIcon;
    public final android.widget.TextView statusText;
    public final android.widget.TextView titleText;
    public final com.jaltatia.decosmart.newipc.play.ui.WaterWaveView waveView;

    // variable
    protected com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel;
    /**
     * getListener returns the value that was passed in, even where a subclass puts a wrapper
     * around it on the view.
     */
    protected android.view.View.OnClickListener listener;

    protected FragmentEarphoneModeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                          , android.widget.ImageView callButton
                                          , android.widget.ImageView defaultContactIcon
                                          , android.widget.TextView statusText
                                          , android.widget.TextView titleText
                                          , com.jaltatia.decosmart.newipc.play.ui.WaterWaveView waveView
                                         ) {
        // localFieldCount sizes the observable slots a subclass can register. The view fields are
        // final and are set only here.
        super(bindingComponent, root, localFieldCount);
        this.callButton = callButton;
        this.defaultContactIcon = defaultContactIcon;
        this.statusText = statusText;
        this.titleText = titleText;
        this.waveView = waveView;
    }
    public abstract void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel);
    public com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
    public abstract void setListener(android.view.View.OnClickListener listener);
    public android.view.View.OnClickListener getListener() {
        return listener;
    }
}
