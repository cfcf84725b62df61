/*
 * Declares the binding type for the video play screen. It exposes six views as public final fields
 * and keeps a VideoPlayViewModel in mPlayVM. Subclasses fill mPlayVM through setPlayVM, and
 * callers read it back with getPlayVM.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.widget.tipsbar.TipsBar;

public abstract class ActivityVideoPlayNewIpcBinding extends ViewDataBinding {
    public final FrameLayout controlFragment;
    public final RelativeLayout rootLayout;
    public final TipsBar tipsBar;
    public final Toolbar toolbar;
    public final View placeholderView;
    public final FrameLayout videoFragment;
    protected VideoPlayViewModel mPlayVM;
    protected ActivityVideoPlayNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout controlFragment
        , RelativeLayout rootLayout
        , TipsBar tipsBar
        , Toolbar toolbar
        , View placeholderView
        , FrameLayout videoFragment
        ) {
        super(bindingComponent, root, localFieldCount);
        this.controlFragment = controlFragment;
        this.rootLayout = rootLayout;
        this.tipsBar = tipsBar;
        this.toolbar = toolbar;
        this.placeholderView = placeholderView;
        this.videoFragment = videoFragment;
    }
    /**
     * Abstract so that the implementation can, besides storing the value, mark its dirty bit and
     * schedule a rebind.
     */
    public abstract void setPlayVM(VideoPlayViewModel PlayVM);
    public VideoPlayViewModel getPlayVM() {
        return mPlayVM;
    }
}
