/*
 * Declares the views and variables of the voice talk panel: microphone, mic-tip and speaker
 * ImageViews, a RippleLayout, a hold ImageButton, plus a Presenter and a VideoPlayViewModel that a
 * subclass sets and binds.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.liveViewSettingButton.RippleLayout;

public abstract class LayoutVoiceTalkPanelBinding extends ViewDataBinding {
    protected Presenter mPresenter;
    protected VideoPlayViewModel mViewModel;
    public final ImageView mic;
    public final ImageView micTip;
    public final ImageView speaker;
    public final RippleLayout talk;
    public final ImageButton talkHold;

    public abstract void setPresenter(Presenter presenter);

    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to keep;
     * LayoutVoiceTalkPanelBindingImpl passes 4, one for each of the view model's booleans.
     */
    protected LayoutVoiceTalkPanelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView mic, ImageView micTip, ImageView speaker, RippleLayout talk, ImageButton talkHold) {
        super(bindingComponent, root, localFieldCount);
        this.mic = mic;
        this.micTip = micTip;
        this.speaker = speaker;
        this.talk = talk;
        this.talkHold = talkHold;
    }

    /**
     * Returns the view model last stored by the subclass setter, or null before one is set.
     */
    public VideoPlayViewModel getVideoPlayViewModel() {
        return this.mViewModel;
    }

    public Presenter getPresenter() {
        return this.mPresenter;
    }
}
