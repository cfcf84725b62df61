/*
 * Declares the view-binding contract for the camera-search screen. It holds final references to
 * the action button, icon, divider, video view, status frame and tips text, plus a presenter and a
 * searching-camera view model. A subclass stores the presenter and view model through the abstract
 * setters. The getters return whatever was last stored, or null before any set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchingCameraViewModel;

public abstract class FragmentSearchingCameraNewIpcBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView iconImage;

    protected Presenter mPresenter;

    protected SearchingCameraViewModel mViewModel;

    public final View dividerView;

    public final VideoView videoView;

    public final FrameLayout statusLayout;

    public final TextView tipsTextView;

    /**
     * The view references arrive already resolved and stay fixed for the binding's life;
     * _localFieldCount tells the base class how many observables the subclass may watch.
     */
    protected FragmentSearchingCameraNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ImageView iconImage, View dividerView, VideoView videoView, FrameLayout statusLayout, TextView tipsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.videoView = videoView;
        this.statusLayout = statusLayout;
        this.tipsTextView = tipsTextView;
    }

    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(SearchingCameraViewModel viewModel);

    public SearchingCameraViewModel getViewModel() {
        return mViewModel;
    }

}
