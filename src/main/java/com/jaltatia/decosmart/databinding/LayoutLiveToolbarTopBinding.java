/*
 * Abstract binding for the top live toolbar that exposes its title, subtitle, time and quality
 * text views as public fields. It holds three variables: presenter, VOD view model and video play
 * view model. Getters return the stored references, and the setters are abstract so the
 * implementing class decides which dirty bits each one sets and whether it rebinds.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LayoutLiveToolbarTopBinding extends ViewDataBinding {
 
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView qualityView;

    protected LayoutLiveToolbarTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView timeView
        , TextView qualityView
        ) {
        // localFieldCount comes from the implementing class and sets how many observable slots the
        // base binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.qualityView = qualityView;
    }
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter);

    public com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel getVodViewModel() {
        return mVodViewModel;
    }
    public abstract void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel);

    public com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel getVideoPlayViewModel() {
        return mVideoPlayViewModel;
    }
    public abstract void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel);

    // variables
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;
        protected com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel mVodViewModel;
        /**
         * Stays null until setVideoPlayViewModel runs in the implementing class;
         * getVideoPlayViewModel returns it as stored.
         */
        protected com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel mVideoPlayViewModel;
}
