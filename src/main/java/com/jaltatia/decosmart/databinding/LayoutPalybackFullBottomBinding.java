/*
 * Defines the binding type for a full-screen playback bottom bar. A subclass constructor passes in
 * ten views, which are kept as final public fields. Five variables (a time-change listener, a
 * presenter and three view models) are held in protected fields. The setters are abstract so each
 * implementation can record its own pending state when a variable changes, while the getters
 * return the stored field.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;

public abstract class LayoutPalybackFullBottomBinding extends ViewDataBinding {
    /**
     * The subclass must pass its views in exactly this order, and _localFieldCount is the number
     * of observable slots it will register.
     */
    protected LayoutPalybackFullBottomBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageViewStart
        , android.widget.TextView textViewStart
        , android.support.constraint.ConstraintLayout controlsLayout
        , com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout timeAxis
        , android.widget.RelativeLayout rootLayout
        , android.widget.ImageView imageViewEnd
        , android.widget.ImageView imageViewExtra
        , android.widget.TextView textViewEnd
        , android.widget.TextView textViewExtra
        , android.widget.ImageView imageViewLast
    ) {
        // Hands the component, root view and observable slot count to ViewDataBinding before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewStart = imageViewStart;
        this.textViewStart = textViewStart;
        this.controlsLayout = controlsLayout;
        this.timeAxis = timeAxis;
        this.rootLayout = rootLayout;
        this.imageViewEnd = imageViewEnd;
        this.imageViewExtra = imageViewExtra;
        this.textViewEnd = textViewEnd;
        this.textViewExtra = textViewExtra;
        this.imageViewLast = imageViewLast;
    }
    /**
     * Assigned once in the constructor and never replaced afterwards.
     */
    public final android.widget.ImageView imageViewStart;
    public final android.widget.TextView textViewStart;
    public final android.support.constraint.ConstraintLayout controlsLayout;
    public final com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout timeAxis;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView imageViewEnd;
    public final android.widget.ImageView imageViewExtra;
    public final android.widget.TextView textViewEnd;
    public final android.widget.TextView textViewExtra;
    public final android.widget.ImageView imageViewLast;
    /**
     * These stay null until a subclass setter assigns them, and each getter below returns its
     * field unchanged.
     */
    protected TimeAxisLayout.IOnTimeChangedListener mTimeChangedListener;
    protected Presenter mPresenter;
    protected VideoPlayViewModel mPlayVM;
    protected PlayBackControlViewModel mPlaybackViewModel;
    protected VodViewModel mVodViewModel;

    public abstract void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener TimeChangedListener);
    public TimeAxisLayout.IOnTimeChangedListener getTimeChangedListener() {
        return mTimeChangedListener;
    }
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * This setter and getter pair works on mPlayVM even though the method names say
     * VideoPlayViewModel.
     */
    public abstract void setVideoPlayViewModel(VideoPlayViewModel PlayVM);
    public VideoPlayViewModel getVideoPlayViewModel() {
        return mPlayVM;
    }
    public abstract void setPlaybackViewModel(PlayBackControlViewModel PlaybackViewModel);
    public PlayBackControlViewModel getPlaybackViewModel() {
        return mPlaybackViewModel;
    }
    public abstract void setVodViewModel(VodViewModel VodViewModel);
    public VodViewModel getVodViewModel() {
        return mVodViewModel;
    }
}
