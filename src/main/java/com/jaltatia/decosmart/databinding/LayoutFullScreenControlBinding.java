/*
 * Declares a binding base with five image views fixed at construction and three variables (a
 * presenter, a multi-video model and a play model). Subclasses set the variables, and this class
 * only returns them.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutFullScreenControlBinding extends
                          ViewDataBinding {

  // views
  public final ImageView mAutoModeView;
  public final ImageView mSpeedView;
  public final ImageView mExtraView;
  public final ImageView mQualityView;
  public final ImageView mSoundView;

  // variables
  protected Presenter mPresenter;
  protected MultiLiveVideoViewModel mMultiVM;
  protected VideoPlayViewModel mPlayVM;

  protected LayoutFullScreenControlBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView autoModeView, ImageView speedView, ImageView extraView,
      ImageView qualityView, ImageView soundView) {
    // localFieldCount sizes the superclass's table of observable registrations, which is one slot
    // per observable a subclass watches.
    super(bindingComponent, root, localFieldCount);
    this.mAutoModeView = autoModeView;
    this.mSpeedView = speedView;
    this.mExtraView = extraView;
    this.mQualityView = qualityView;
    this.mSoundView = soundView;
  }

  /**
   * The setters are left to subclasses. The getters only return what those setters store in the
   * protected fields, or null before any set.
   */
  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setMultiVM(MultiLiveVideoViewModel multiVM);

  public MultiLiveVideoViewModel getMultiVM() {
    return mMultiVM;
  }

  public abstract void setPlayVM(VideoPlayViewModel playVM);

  public VideoPlayViewModel getPlayVM() {
    return mPlayVM;
  }
}
