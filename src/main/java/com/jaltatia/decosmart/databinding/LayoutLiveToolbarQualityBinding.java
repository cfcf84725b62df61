/*
 * Abstract binding for the quality toolbar that exposes its two text views as public fields and
 * holds the presenter and VOD view model. The getters only return the stored references. The
 * setters are abstract so the implementing class can mark dirty bits and request a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LayoutLiveToolbarQualityBinding extends ViewDataBinding {
 
    public final TextView autoQualityText;
    public final TextView hdQualityText;

    protected LayoutLiveToolbarQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView autoQualityText
        , TextView hdQualityText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.autoQualityText = autoQualityText;
        this.hdQualityText = hdQualityText;
    }
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter);

    public com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel getVodViewModel() {
        return mVodViewModel;
    }
    public abstract void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel);

    // variables
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;
        /**
         * Read by the subclass in executeBindings; while it is null, both text views get their
         * false-state color.
         */
        protected com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel mVodViewModel;
}
