/*
 * Declares the three top text views and the presenter and two view-model variables of a toolbar
 * layout. The setters are abstract, and the getters return the protected fields, which only
 * subclasses can assign.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutMultiLiveToolborTopBinding extends ViewDataBinding {
    public final TextView firstTopView;
    public final TextView secondTopView;
    public final TextView thirdTopView;
    protected Presenter presenter;
    protected MultiLiveVideoViewModel multiVM;
    protected VideoPlayViewModel playVM;

    /**
     * localFieldCount is handed to the base class as the number of observables a concrete binding
     * will track.
     */
    protected LayoutMultiLiveToolborTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView firstTopView
        , TextView secondTopView
        , TextView thirdTopView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstTopView = firstTopView;
        this.secondTopView = secondTopView;
        this.thirdTopView = thirdTopView;
    }
    /**
     * Because the setter is abstract, getPresenter returns only what a subclass stored in the
     * field.
     */
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }
    public abstract void setMultiVM(MultiLiveVideoViewModel multiVM);
    public MultiLiveVideoViewModel getMultiVM() {
        return multiVM;
    }
    public abstract void setPlayVM(VideoPlayViewModel playVM);
    public VideoPlayViewModel getPlayVM() {
        return playVM;
    }
}
