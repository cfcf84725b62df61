/*
 * Declares the playback bottom bar's two CheckBoxes and its tab View, together with a Presenter
 * and a PlayBackControlViewModel, and leaves to a subclass how those variables are stored and
 * bound.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public abstract class PlayBackBottomBarBinding extends ViewDataBinding {
    protected Presenter mPresenter;
    protected PlayBackControlViewModel mViewmodel;
    public final CheckBox playbackBottomBarFirstCheckbox;
    public final View playbackBottomBarFourthLineTab;
    public final CheckBox playbackBottomBarSecondCheckbox;

    public abstract void setPresenter(Presenter presenter);

    public abstract void setViewmodel(PlayBackControlViewModel playBackControlViewModel);

    /**
     * localFieldCount sizes ViewDataBinding's observable registrations; the three views are
     * assigned once here and stay fixed.
     */
    protected PlayBackBottomBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox playbackBottomBarFirstCheckbox, CheckBox playbackBottomBarSecondCheckbox, View playbackBottomBarFourthLineTab) {
        super(bindingComponent, root, localFieldCount);
        this.playbackBottomBarFirstCheckbox = playbackBottomBarFirstCheckbox;
        this.playbackBottomBarSecondCheckbox = playbackBottomBarSecondCheckbox;
        this.playbackBottomBarFourthLineTab = playbackBottomBarFourthLineTab;
    }

    /**
     * Returns mPresenter as last assigned, or null until a subclass sets it.
     */
    public Presenter getPresenter() {
        return this.mPresenter;
    }

    /**
     * Returns mViewmodel as last assigned, or null until a subclass sets it.
     */
    public PlayBackControlViewModel getViewmodel() {
        return this.mViewmodel;
    }
}
