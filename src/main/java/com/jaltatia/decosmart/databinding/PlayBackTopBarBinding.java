/*
 * Declares the bound views and the presenter and view model variables of the playback top bar,
 * leaving the setters to a concrete subclass that also tracks what needs rebinding.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

public abstract class PlayBackTopBarBinding extends android.databinding.ViewDataBinding {

    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;
    protected com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel mViewmodel;
    /**
     * The five views are final and set once in the constructor, in the order the subclass passes
     * them from its mapped binding slots.
     */
    public final android.widget.TextView titleText;
    public final android.widget.ImageView dateIndexView;
    public final android.widget.ImageView backButtonView;
    public final android.widget.ImageView nextDayView;
    public final android.widget.TextView todayText;

    protected PlayBackTopBarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView dateIndexView
        , android.widget.ImageView backButtonView
        , android.widget.ImageView nextDayView
        , android.widget.TextView todayText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateIndexView = dateIndexView;
        this.backButtonView = backButtonView;
        this.nextDayView = nextDayView;
        this.todayText = todayText;
    }
    /**
     * Implementations decide whether storing a presenter also schedules a rebind.
     */
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel);
    public com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }
}
