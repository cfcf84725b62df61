/*
 * Declares the binding for a three-option mode row: it holds the auto, day and night text views,
 * passed in once by the constructor, and the presenter and two view models bound to them. The
 * setters are abstract, so whether a setter schedules a rebind depends on the subclass, and each
 * getter returns whatever that subclass last stored.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutDayNightModeBinding extends ViewDataBinding {
  public final TextView autoModeText;

  public final TextView dayModeText;

  public final TextView nightModeText;

  /**
   * Stays null until a subclass setter assigns it.
   */
  protected VideoPlayViewModel videoPlayViewModel;

  protected Presenter presenter;

  protected MultiLiveVideoViewModel viewmodel;

  protected LayoutDayNightModeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView autoModeText, TextView dayModeText, TextView nightModeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoModeText = autoModeText;
    this.dayModeText = dayModeText;
    this.nightModeText = nightModeText;
  }

  public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);

  public VideoPlayViewModel getVideoPlayViewModel() {
    return videoPlayViewModel;
  }

  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return presenter;
  }

  public abstract void setViewmodel(MultiLiveVideoViewModel viewmodel);

  public MultiLiveVideoViewModel getViewmodel() {
    return viewmodel;
  }
}
