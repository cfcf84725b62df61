/*
 * Abstract binding for a device-found screen: it exposes the layout's views by name and holds the
 * Presenter that handles clicks. The concrete subclass implements setPresenter, which stores into
 * mPresenter and schedules a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentDevcieFoundNewIpcBinding extends ViewDataBinding {

    public final android.widget.Button actionButton;
    public final android.widget.ImageView cameraImageView;
    public final android.widget.FrameLayout bottomFrameLayout;
    public final android.view.View dividerView;
    public final android.widget.TextView tipsTextView;

    protected FragmentDevcieFoundNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView cameraImageView
        , android.widget.FrameLayout bottomFrameLayout
        , android.view.View dividerView
        , android.widget.TextView tipsTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cameraImageView = cameraImageView;
        this.bottomFrameLayout = bottomFrameLayout;
        this.dividerView = dividerView;
        this.tipsTextView = tipsTextView;
    }

    /**
     * Implementations store into mPresenter, so getPresenter returns the last value set, or null
     * before any call.
     */
    public abstract void setPresenter(Presenter presenter);
    protected Presenter mPresenter;
    public Presenter getPresenter(){
        return mPresenter;
    }

}
