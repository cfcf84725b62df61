/*
 * Declares the filter panel binding. It exposes the two check boxes and the title view as final
 * fields, and keeps the presenter and view model that an implementation's setters store and the
 * getters return.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public abstract class LayoutPlayBackFullscreenFilterBinding extends ViewDataBinding {

    public final CheckBox checkBoxOne;

    public final CheckBox checkBoxTwo;

    public final TextView title;

    protected Presenter mPresenter;
    protected PlayBackControlViewModel mViewmodel;

    /**
     * localFieldCount is the number of observable slots the implementation tracks. The view
     * arguments are stored exactly as given.
     */
    protected LayoutPlayBackFullscreenFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, CheckBox checkBoxOne, CheckBox checkBoxTwo, TextView title) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.title = title;
    }
    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel viewmodel);

    public PlayBackControlViewModel getViewmodel() {
        return mViewmodel;
    }

}
