/*
 * Base for a popup binding that holds two image views supplied by a subclass constructor and three
 * bound variables: a Presenter, a VodViewModel and a VideoPlayViewModel. Each setter is abstract,
 * so the implementation decides how assigning a variable schedules a rebind, while each getter
 * returns whatever the protected field last received.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class LayoutLiveToolbarPopupBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final ImageView secondIconView;
    protected com.jaltatia.decosmart.newipc.base.Presenter presenter;
    protected com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel;
    protected com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel;

    /**
     * The local field count goes straight to ViewDataBinding and sets how many observable slots an
     * implementation can register.
     */
    protected LayoutLiveToolbarPopupBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ImageView secondIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.secondIconView = secondIconView;
    }
    /**
     * An implementation is expected to store the value in the protected field, since getPresenter
     * returns that field.
     */
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return presenter;
    }
    public abstract void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel);
    public com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel getVodViewModel() {
        return vodViewModel;
    }
    public abstract void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel);
    public com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }
}
