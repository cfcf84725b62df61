/*
 * Abstract base binding for the talk panel. Public final fields expose the six views that the
 * subclass pulls from its bindings array. Three variables are held in protected fields: a click
 * listener, a VideoPlayViewModel and a TalkViewModel. Each setter is abstract, leaving the rebind
 * policy to the subclass, and each getter returns whatever the setter last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.TalkViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.liveViewSettingButton.RippleLayout;

public abstract class FragmentTalkBinding extends ViewDataBinding {
    // fields
    public final ImageView speakerButton;
    public final ImageView muteButton;
    public final TextView statusText;
    public final RippleLayout rippleLayout;
    public final TextView hintText;
    public final ImageButton talkButton;
    // variables
    protected View.OnClickListener listener;
    /**
     * FragmentTalkBindingImpl reads isVoiceCallConnected and isTalkingEnabled from this object to
     * drive the status text and the talk button.
     */
    protected VideoPlayViewModel videoViewModel;
    protected TalkViewModel viewModel;
    public abstract void setVideoViewModel(VideoPlayViewModel videoViewModel);
    public VideoPlayViewModel getVideoViewModel() {
        return videoViewModel;
    }
    public abstract void setListener(View.OnClickListener listener);
    public View.OnClickListener getListener() {
        return listener;
    }
    public abstract void setViewModel(TalkViewModel viewModel);
    public TalkViewModel getViewModel() {
        return viewModel;
    }

    /**
     * localFieldCount tells ViewDataBinding how many observables may be registered;
     * FragmentTalkBindingImpl passes 2. Each view is stored exactly as passed in.
     */
    protected FragmentTalkBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView speakerButton
        , ImageView muteButton
        , TextView statusText
        , RippleLayout rippleLayout
        , TextView hintText
        , ImageButton talkButton
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.speakerButton = speakerButton;
        this.muteButton = muteButton;
        this.statusText = statusText;
        this.rippleLayout = rippleLayout;
        this.hintText = hintText;
        this.talkButton = talkButton;
    }
}
