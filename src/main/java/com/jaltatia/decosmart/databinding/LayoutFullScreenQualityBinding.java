/*
 * Declares the binding for a two-item quality list: it exposes the two text views as final fields
 * and holds a presenter and two view models behind abstract setters that a subclass implements.
 * The getters only return the protected fields as stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutFullScreenQualityBinding extends ViewDataBinding {

    // views
    public final TextView qualityText1;
    public final TextView qualityText2;
    // variables
    protected Presenter presenter;
    protected MultiLiveVideoViewModel viewmodel;
    protected VideoPlayViewModel videoPlayViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass registers, and the two text views arrive already located.
     */
    protected LayoutFullScreenQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView qualityText1
        , TextView qualityText2
        ) {
        super(bindingComponent, root, localFieldCount);
        this.qualityText1 = qualityText1;
        this.qualityText2 = qualityText2;
    }
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return presenter;
    }
    public abstract void setViewmodel(MultiLiveVideoViewModel Viewmodel);
    public MultiLiveVideoViewModel getViewmodel() {
        return viewmodel;
    }
    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);
    public VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
}
