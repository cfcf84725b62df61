/*
 * Declares the binding for a month calendar view with three variables: a fling listener, a date
 * click listener and a PlayBackControlViewModel. Subclasses implement the setters, which store
 * into the protected fields and schedule a rebind, while the getters only return what was stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView;

public abstract class PlayBackDateSelectorBinding extends ViewDataBinding {
    protected MonthDataFlingListener mDateFlingListener;
    protected MonthDateClickListener mDateClickListener;
    protected PlayBackControlViewModel mPlaybackViewModel;
    /**
     * The subclass constructor supplies this calendar view, and it stays fixed for the binding's
     * life.
     */
    public final MonthDateView monthDateView;

    protected PlayBackDateSelectorBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
        MonthDateView monthDateView) {
        super(bindingComponent, root_, localFieldCount);
        this.monthDateView = monthDateView;
    }
    /**
     * This setter and its getter pair with mDateFlingListener.
     */
    public abstract void setMonthDateFlingListener(MonthDataFlingListener MonthDateFlingListener);
    public MonthDataFlingListener getMonthDateFlingListener() {
        return mDateFlingListener;
    }
    public abstract void setMonthDateClickListener(MonthDateClickListener MonthDateClickListener);
    public MonthDateClickListener getMonthDateClickListener() {
        return mDateClickListener;
    }
    public abstract void setPlaybackViewModel(PlayBackControlViewModel PlaybackViewModel);
    public PlayBackControlViewModel getPlaybackViewModel() {
        return mPlaybackViewModel;
    }

}
