/*
 * Declares the binding for a time ruler made of an icon, a text view and a TimeAxisLayout. It has
 * three variables: a Presenter, a time-change listener and a PlayBackControlViewModel. Subclasses
 * supply the setters and fill the protected fields, and the getters only return them.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;

public abstract class PlayBackTimeRulerBinding extends ViewDataBinding {
    protected Presenter mPresenter;
    protected TimeAxisLayout.IOnTimeChangedListener mTimeChangedListener;
    protected PlayBackControlViewModel mViewmodel;
    /**
     * The subclass constructor finds these views, and they stay fixed for the binding's life.
     */
    public final ImageView rulerIcon;
    public final TextView rulerText;
    public final TimeAxisLayout timeAxisLayout;

    protected PlayBackTimeRulerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
        ImageView rulerIcon, TextView rulerText, TimeAxisLayout timeAxisLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.rulerIcon = rulerIcon;
        this.rulerText = rulerText;
        this.timeAxisLayout = timeAxisLayout;
    }
    /**
     * The setters are abstract, so any dirty tracking or rebinding belongs to the subclass.
     */
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener TimeChangedListener);
    public TimeAxisLayout.IOnTimeChangedListener getTimeChangedListener() {
        return mTimeChangedListener;
    }
    public abstract void setViewmodel(PlayBackControlViewModel Viewmodel);
    public PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }

}
