/*
 * Declares the binding for a layout that nests a time ruler binding and a bottom bar binding. It
 * carries three variables: a Presenter, a PlayBackControlViewModel and a time-change listener.
 * Subclasses implement the setters that fill the protected fields, and the getters return them.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;

public abstract class PlayBackRulerLayoutBinding extends ViewDataBinding {
    protected Presenter mPresenter;
    protected PlayBackControlViewModel mViewmodel;
    protected TimeAxisLayout.IOnTimeChangedListener mTimeChangedListener;
    /**
     * The subclass constructor supplies both child bindings before any variable is set, and they
     * stay fixed for the binding's life.
     */
    public final PlayBackTimeRulerBinding timeRulerBinding;
    public final PlayBackBottomBarBinding bottomBarBinding;

    protected PlayBackRulerLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
        PlayBackTimeRulerBinding timeRulerBinding, PlayBackBottomBarBinding bottomBarBinding) {
        super(bindingComponent, root_, localFieldCount);
        this.timeRulerBinding = timeRulerBinding;
        // Marking each child as contained makes the child forward its rebind requests to this
        // binding.
        setContainedBinding(this.timeRulerBinding);
        this.bottomBarBinding = bottomBarBinding;
        setContainedBinding(this.bottomBarBinding);
    }
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setViewmodel(PlayBackControlViewModel Viewmodel);
    public PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener TimeChangedListener);
    public TimeAxisLayout.IOnTimeChangedListener getTimeChangedListener() {
        return mTimeChangedListener;
    }

}
