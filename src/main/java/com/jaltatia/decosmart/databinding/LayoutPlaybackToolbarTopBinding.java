/*
 * Declares the views and variables of the top playback toolbar binding: two TextViews, plus a
 * Presenter and a PlayBackControlViewModel whose setters a subclass supplies.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public abstract class LayoutPlaybackToolbarTopBinding extends ViewDataBinding {
    protected Presenter mPresenter;
    protected PlayBackControlViewModel mViewmodel;
    public final TextView playbackBlockTime;
    public final TextView qualityTag;

    /**
     * ViewDataBinding uses localFieldCount to size its table of observable registrations. The two
     * TextViews are assigned once and never change.
     */
    protected LayoutPlaybackToolbarTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView playbackBlockTime, TextView qualityTag) {
        super(bindingComponent, root, localFieldCount);
        this.playbackBlockTime = playbackBlockTime;
        this.qualityTag = qualityTag;
    }

    /**
     * Returns whatever the subclass setter last stored, or null before any call.
     */
    public Presenter getPresenter() {
        return this.mPresenter;
    }

    public abstract void setPresenter(Presenter presenter);

    public PlayBackControlViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public abstract void setViewmodel(PlayBackControlViewModel playBackControlViewModel);
}
