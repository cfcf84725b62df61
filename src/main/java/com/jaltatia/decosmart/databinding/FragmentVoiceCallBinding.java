/*
 * Declares the views and variables of the voice call screen for its concrete binding. Ten widget
 * references are fixed at construction. A voice call view model, a video play view model and a
 * click listener are stored through abstract setters that subclasses implement. Each getter
 * returns whatever its field currently holds.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VoiceCallViewModel;

public abstract class FragmentVoiceCallBinding extends ViewDataBinding {
    protected VoiceCallViewModel viewModel;
    protected VideoPlayViewModel videoPlayViewModel;
    protected View.OnClickListener listener;

    /**
     * The parameters arrive in the order the subclass passes its bound views, with earphoneText
     * before hangUpText. Callers must follow this parameter order, not the order in which the
     * fields are declared or assigned.
     */
    protected FragmentVoiceCallBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView talkIcon
        , android.widget.ImageView muteIcon
        , android.widget.ImageView earphoneIcon
        , android.widget.ImageView micImage
        , android.widget.TextView earphoneText
        , android.widget.TextView hangUpText
        , android.widget.ImageView soundImage
        , android.widget.TextView muteText
        , android.widget.TextView statusText
        , android.widget.TextView talkText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.talkIcon = talkIcon;
        this.muteIcon = muteIcon;
        this.earphoneIcon = earphoneIcon;
        this.micImage = micImage;
        this.muteText = muteText;
        this.hangUpText = hangUpText;
        this.soundImage = soundImage;
        this.earphoneText = earphoneText;
        this.statusText = statusText;
        this.talkText = talkText;
    }

    /**
     * Implementations decide whether storing the value also marks the binding dirty and schedules
     * a rebind.
     */
    public abstract void setViewModel(VoiceCallViewModel viewModel);

    public VoiceCallViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);

    public VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
    public abstract void setListener(View.OnClickListener listener);

    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * These are final and assigned only in the constructor, so each reference stays fixed for the
     * binding's lifetime.
     */
    public final android.widget.ImageView talkIcon;
    public final android.widget.ImageView muteIcon;
    public final android.widget.ImageView earphoneIcon;
    public final android.widget.ImageView micImage;
    public final android.widget.TextView muteText;
    public final android.widget.TextView hangUpText;
    public final android.widget.ImageView soundImage;
    public final android.widget.TextView earphoneText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView talkText;
}
