/*
 * Declares the binding for the full-screen playback calendar. It holds five views from the layout
 * and four variables: a presenter, a month-date click listener, a PlayBackControlViewModel and a
 * fling listener. The getters return the stored fields as they are, and the setters are left
 * abstract for a subclass to implement.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LayoutPlayBackFullscreenCalendarBinding extends ViewDataBinding {

    // variables
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;
    /**
     * The variable fields are protected so the subclass can assign them in its setters; until then
     * each getter returns null.
     */
    protected com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener mMonthDateClickListener;
    protected com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel mViewmodel;
    protected com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener mMonthDateFlingListener;

    /**
     * Passes the observable slot count on to ViewDataBinding and stores each view. The view fields
     * are final, so they stay fixed for the life of the binding.
     */
    protected LayoutPlayBackFullscreenCalendarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView calendarView
        , android.widget.TextView titleText
        , android.widget.ImageView leftImage
        , android.widget.ImageView rightImage
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.titleText = titleText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.subtitleText = subtitleText;
    }
    /**
     * The setters are abstract: this class only stores and returns variables, and the subclass
     * decides how a new value reaches the views.
     */
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setMonthDateClickListener(com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener MonthDateClickListener);
    public com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener getMonthDateClickListener() {
        return mMonthDateClickListener;
    }

    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel);
    public com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setMonthDateFlingListener(com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener MonthDateFlingListener);
    public com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener getMonthDateFlingListener() {
        return mMonthDateFlingListener;
    }

    /**
     * The views are public so callers can use them directly without lookups; each is assigned once
     * in the constructor.
     */
    public final com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView calendarView;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;
    public final android.widget.TextView subtitleText;
}
