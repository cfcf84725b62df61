/*
 * Base for the mode selector binding, holding three text views supplied by the subclass
 * constructor plus a Presenter and a VodViewModel. The setters are abstract so the subclass can
 * mark its own dirty bits when a variable changes, and the getters return the last stored value.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LayoutLiveToolbarModeBinding extends ViewDataBinding {

    public final TextView autoModeView;
    public final TextView dayModeView;
    public final TextView nightModeView;
    /**
     * Protected so the subclass setters can store into them and its rebinding and click handling
     * can read them back.
     */
    protected com.jaltatia.decosmart.newipc.base.Presenter presenter;
    protected com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel;

    protected LayoutLiveToolbarModeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView autoModeView, TextView dayModeView, TextView nightModeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoModeView = autoModeView;
        this.dayModeView = dayModeView;
        this.nightModeView = nightModeView;
    }
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return presenter;
    }
    public abstract void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel);
    public com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel getVodViewModel() {
        return vodViewModel;
    }
}
