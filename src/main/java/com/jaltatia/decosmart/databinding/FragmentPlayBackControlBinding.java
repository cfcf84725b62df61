/*
 * Base for a playback control screen binding: it holds a loading view, a content layout and three
 * included layout bindings, along with five bound values (a presenter, a view model and three
 * calendar and time-axis listeners). The values live in protected fields read by plain getters.
 * Each setter is abstract, so a subclass has to store the value and schedule a rebind. The
 * constructor registers every included binding as contained in this one.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentPlayBackControlBinding extends ViewDataBinding {

    public final LoadingView loadingView;

    public final PlayBackDateSelectorBinding dateSelectorBinding;

    public final PlayBackRulerLayoutBinding rulerLayoutBinding;

    public final LinearLayout contentLayout;

    public final PlayBackTopBarBinding topBarBinding;

    /**
     * Set only through the abstract setter below. The getter returns null until a subclass has
     * stored a value.
     */
    protected Presenter presenter;

    public Presenter getPresenter(){
        return presenter;
    }

    public abstract void setPresenter(Presenter presenter);

    protected MonthDateClickListener monthDateClickListener;

    public MonthDateClickListener getMonthDateClickListener(){
        return monthDateClickListener;
    }

    /**
     * Like the other abstract setters here, it is expected to write the protected field that the
     * matching getter returns.
     */
    public abstract void setMonthDateClickListener(MonthDateClickListener monthDateClickListener);

    protected PlayBackControlViewModel viewModel;

    /**
     * The getter is spelled getViewmodel, lower-case m, to pair with setViewmodel.
     */
    public PlayBackControlViewModel getViewmodel(){
        return viewModel;
    }

    public abstract void setViewmodel(PlayBackControlViewModel viewModel);

    protected TimeAxisLayout.IOnTimeChangedListener timeChangedListener;

    public TimeAxisLayout.IOnTimeChangedListener getTimeChangedListener(){
        return timeChangedListener;
    }

    public abstract void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener timeChangedListener);

    protected MonthDataFlingListener monthDateFlingListener;

    public MonthDataFlingListener getMonthDateFlingListener(){
        return monthDateFlingListener;
    }

    public abstract void setMonthDateFlingListener(MonthDataFlingListener monthDateFlingListener);

    /**
     * The dataAxisBinding argument becomes rulerLayoutBinding. The five bound values are not
     * passed in and start out null.
     */
    protected FragmentPlayBackControlBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                             LoadingView loadingView, PlayBackDateSelectorBinding dateSelector,
                                             LinearLayout contentLayout, PlayBackRulerLayoutBinding dataAxisBinding,
                                             PlayBackTopBarBinding topBarBinding) {
        super(bindingComponent, view, localFieldCount);

        this.loadingView = loadingView;

        this.dateSelectorBinding = dateSelector;
        // Registers the included binding as a child of this binding, so the data binding library
        // runs and tracks it together with this one.
        setContainedBinding(dateSelectorBinding);

        this.contentLayout = contentLayout;

        this.rulerLayoutBinding = dataAxisBinding;
        setContainedBinding(rulerLayoutBinding);

        this.topBarBinding = topBarBinding;
        // The loading view and content layout are plain views and are not registered. Only the
        // three included bindings are.
        setContainedBinding(this.topBarBinding);
    }
}
