/*
 * Base type for the playback control bar binding: it holds eleven view references passed in by its
 * subclass and an ObservableBoolean for full-screen state. The subclass implements the setter for
 * that state, together with its registration and rebinding.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

public abstract class ExoPlaybackControlViewBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView backImageView;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView backTitleTextView;
    /**
     * In ExoPlaybackControlViewBindingImpl, the play and pause icons both get the same size and
     * are both marked selected when not in full screen.
     */
    public final android.widget.ImageView playImageView;
    public final android.widget.ImageView pauseImageView;
    public final android.widget.TextView timeTextView;
    /**
     * ExoPlayer's DefaultTimeBar; the subclass finds it by the exo_progress id.
     */
    public final com.google.android.exoplayer2.ui.DefaultTimeBar progressTimeBar;
    public final android.widget.ImageView fullScreenImageView;
    public final android.widget.RelativeLayout playTitleLayout;
    public final android.widget.TextView titleTextView;
    public final android.widget.RelativeLayout videoControlBarLayout;
    // variables
    protected android.databinding.ObservableBoolean mIsFullScreen;

    /**
     * localFieldCount is the number of observable slots; ExoPlaybackControlViewBindingImpl passes
     * 1, used for the full-screen flag.
     */
    protected ExoPlaybackControlViewBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount, android.widget.ImageView backImageView
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView backTitleTextView
        , android.widget.ImageView playImageView
        , android.widget.ImageView pauseImageView
        , android.widget.TextView timeTextView
        , com.google.android.exoplayer2.ui.DefaultTimeBar progressTimeBar
        , android.widget.ImageView fullScreenImageView
        , android.widget.RelativeLayout playTitleLayout
        , android.widget.TextView titleTextView
        , android.widget.RelativeLayout videoControlBarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImageView = backImageView;
        this.rootLayout = rootLayout;
        this.backTitleTextView = backTitleTextView;
        this.playImageView = playImageView;
        this.pauseImageView = pauseImageView;
        this.timeTextView = timeTextView;
        this.progressTimeBar = progressTimeBar;
        this.fullScreenImageView = fullScreenImageView;
        this.playTitleLayout = playTitleLayout;
        this.titleTextView = titleTextView;
        this.videoControlBarLayout = videoControlBarLayout;
    }
    /**
     * The subclass registers the given ObservableBoolean so later set() calls resize the controls;
     * a null value is bound as not full screen.
     */
    public abstract void setIsFullScreen(android.databinding.ObservableBoolean isFullScreen);
    public android.databinding.ObservableBoolean getIsFullScreen() {
        return mIsFullScreen;
    }
}
