/*
 * Declares the two quality text views and the three variables of the quality toolbar layout. The
 * setters are abstract and the getters return the stored fields.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutMultiLiveToolbarQualityBinding extends ViewDataBinding {
    /**
     * Assigned from the constructor argument and never reassigned.
     */
    public final TextView secondQualityView;
    public final TextView firstQualityView;
    protected Presenter presenter;
    protected MultiLiveVideoViewModel viewmodel;
    protected VideoPlayViewModel videoPlayViewModel;

    protected LayoutMultiLiveToolbarQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView secondQualityView
        , TextView firstQualityView
        ) {
        // localFieldCount is the number of observables the concrete binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.secondQualityView = secondQualityView;
        this.firstQualityView = firstQualityView;
    }
    /**
     * Storing the value and marking it for rebinding is left to the implementation; getPresenter
     * returns whatever it stored.
     */
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }
    public abstract void setViewmodel(MultiLiveVideoViewModel viewmodel);
    public MultiLiveVideoViewModel getViewmodel() {
        return viewmodel;
    }
    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);
    public VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
}
