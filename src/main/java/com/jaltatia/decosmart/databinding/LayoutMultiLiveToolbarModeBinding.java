/*
 * Declares the binding for a three-text mode toolbar, holding the three TextViews a subclass
 * passes in and the presenter and two view models that subclass setters assign.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutMultiLiveToolbarModeBinding extends ViewDataBinding {
  public final TextView firstModeText;

  public final TextView secondModeText;

  public final TextView thirdModeText;

  protected LayoutMultiLiveToolbarModeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView firstModeText, TextView secondModeText,
      TextView thirdModeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstModeText = firstModeText;
    this.secondModeText = secondModeText;
    this.thirdModeText = thirdModeText;
  }

  /**
   * Setting is left abstract, while each getter simply returns the protected field the subclass
   * fills.
   */
  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return presenter;
  }

  public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);

  public VideoPlayViewModel getVideoPlayViewModel() {
    return videoPlayViewModel;
  }

  public abstract void setViewmodel(MultiLiveVideoViewModel viewmodel);

  /**
   * This getter returns the multiLiveViewModel field, the value given to setViewmodel.
   */
  public MultiLiveVideoViewModel getViewmodel() {
    return multiLiveViewModel;
  }

  protected VideoPlayViewModel videoPlayViewModel;

  protected Presenter presenter;

  protected MultiLiveVideoViewModel multiLiveViewModel;
}
