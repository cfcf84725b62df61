/*
 * Base type for the almost-done screen binding: it holds the five views passed in by its subclass
 * and a Presenter, whose setter the subclass implements.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

public abstract class FragmentAlmostDoneIpcBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.Button actionButton;
    public final android.widget.ImageView cameraImageView;
    public final android.widget.FrameLayout bottomFrameLayout;
    public final android.view.View dividerView;
    public final android.widget.TextView tipsTextView;
    // variables
    protected com.jaltatia.decosmart.newipc.base.Presenter mPresenter;

    /**
     * localFieldCount is the observable slot count; FragmentAlmostDoneIpcBindingImpl passes 0
     * because nothing there is observed.
     */
    protected FragmentAlmostDoneIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount, android.widget.Button actionButton
        , android.widget.ImageView cameraImageView
        , android.widget.FrameLayout bottomFrameLayout
        , android.view.View dividerView
        , android.widget.TextView tipsTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cameraImageView = cameraImageView;
        this.bottomFrameLayout = bottomFrameLayout;
        this.dividerView = dividerView;
        this.tipsTextView = tipsTextView;
    }
    /**
     * In FragmentAlmostDoneIpcBindingImpl, the stored presenter receives actionButton clicks, read
     * at click time.
     */
    public abstract void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter presenter);
    public com.jaltatia.decosmart.newipc.base.Presenter getPresenter() {
        return mPresenter;
    }
}
