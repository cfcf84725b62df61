/*
 * Holds the views of the camera reset screen (reset button, bottom frame, divider, camera image
 * and tips text) plus a Presenter. The concrete subclass stores the Presenter in setPresenter.
 * getPresenter returns the last stored presenter, or null before one is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentResetNewIpcBinding extends ViewDataBinding {
  public final FrameLayout bottomFrameLayout;

  public final View dividerView;

  public final Button resetBtn;

  public final ImageView resetCameraImageView;

  /**
   * Read by the subclass's click callback at the moment of each click.
   */
  protected Presenter mPresenter;

  public final TextView tipsTextView;

  protected FragmentResetNewIpcBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button resetBtn, FrameLayout bottomFrameLayout, View dividerView,
      ImageView resetCameraImageView, TextView tipsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetBtn = resetBtn;
    this.bottomFrameLayout = bottomFrameLayout;
    this.dividerView = dividerView;
    this.resetCameraImageView = resetCameraImageView;
    this.tipsTextView = tipsTextView;
  }

  /**
   * Implementations store the presenter and request a rebind.
   */
  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return mPresenter;
  }
}
