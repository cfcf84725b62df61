/*
 * Declares the binding for a bottom toolbar with six image views laid out against six Guideline
 * views, and with three variables: a presenter, a VodViewModel and a VideoPlayViewModel. The
 * constructor stores the views that a subclass hands in. Every setter is abstract, so storing a
 * value and reacting to it is left to the subclass, while the getters only return the protected
 * fields as they stand.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;

public abstract class LayoutLiveToolbarBottomBinding extends ViewDataBinding {

    // views
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    // variables
    protected Presenter presenter;
    protected VodViewModel vodViewModel;
    protected VideoPlayViewModel videoPlayViewModel;

    /**
     * The twelve views arrive already located, in the order guideline1 to guideline6 and then
     * imageView1 to imageView6, and localFieldCount goes straight to ViewDataBinding as the number
     * of observable slots.
     */
    protected LayoutLiveToolbarBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guideline1
        , Guideline guideline2
        , Guideline guideline3
        , Guideline guideline4
        , Guideline guideline5
        , Guideline guideline6
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }
    /**
     * Because this setter is abstract, only the subclass decides how the presenter is stored and
     * whether the views are rebound.
     */
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return presenter;
    }
    /**
     * The VodViewModel setter is likewise left to the subclass, and the getter returns the
     * protected field unchanged.
     */
    public abstract void setVodViewModel(VodViewModel VodViewModel);
    public VodViewModel getVodViewModel() {
        return vodViewModel;
    }
    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);
    public VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
}
