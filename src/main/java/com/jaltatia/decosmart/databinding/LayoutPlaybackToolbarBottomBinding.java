/*
 * Declares the bottom playback toolbar binding. It exposes six Guidelines, four ImageViews and one
 * TextView as final fields, plus the presenter and view model that an implementation's setters
 * store and the getters return. It holds no binding logic itself: setPresenter and setViewmodel
 * are abstract, so values reach the views only through an implementation of them.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public abstract class LayoutPlaybackToolbarBottomBinding extends ViewDataBinding {

    public final Guideline guidelineFirst;

    public final Guideline guidelineSecond;

    public final Guideline guidelineThird;

    public final Guideline guidelineFourth;

    public final Guideline guidelineFifth;

    public final Guideline guidelineSixth;

    public final ImageView imageViewOne;

    public final ImageView imageViewTwo;

    public final ImageView imageViewThree;

    public final TextView textLabel;

    public final ImageView imageViewFour;

    protected Presenter mPresenter;
    protected PlayBackControlViewModel mViewmodel;

    /**
     * Each view argument is stored in the field of the same name, so callers must keep this
     * parameter order. Many arguments share a type, such as the six Guidelines, and swapping two
     * of them would still type-check.
     */
    protected LayoutPlaybackToolbarBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, Guideline guidelineFirst, Guideline guidelineSecond, Guideline guidelineThird, Guideline guidelineFourth, Guideline guidelineFifth, Guideline guidelineSixth, ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree, TextView textLabel, ImageView imageViewFour) {
        super(bindingComponent, root_, localFieldCount);
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.guidelineFourth = guidelineFourth;
        this.guidelineFifth = guidelineFifth;
        this.guidelineSixth = guidelineSixth;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.textLabel = textLabel;
        this.imageViewFour = imageViewFour;
    }
    /**
     * Abstract, so mPresenter is filled only when an implementation stores it. Until then
     * getPresenter returns null.
     */
    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel viewmodel);

    public PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }

}
