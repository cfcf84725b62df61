/*
 * Exposes the playback screen's views as final fields assigned once by a subclass constructor: a
 * root RelativeLayout, a toolbar, and two FrameLayouts named videoFragment and controlFragment.
 * Unlike the other layouts here, the root itself is a public field, so callers can reach it
 * directly.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class ActivityPlaybackNewIpcBinding extends ViewDataBinding {
    public final FrameLayout controlFragment;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final FrameLayout videoFragment;

    protected ActivityPlaybackNewIpcBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout controlFragment
        , RelativeLayout rootLayout
        , Toolbar toolbar
        , FrameLayout videoFragment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.controlFragment = controlFragment;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.videoFragment = videoFragment;
    }
}
