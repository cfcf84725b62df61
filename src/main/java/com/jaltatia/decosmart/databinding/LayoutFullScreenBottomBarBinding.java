/*
 * Declares the binding for a bottom bar with two text views (title and duration) and three image
 * buttons (full screen, snapshot, record), all handed in once by the constructor and kept in final
 * fields. It also holds a presenter and two view models. The setters for these are abstract and
 * left to a subclass, and each getter returns only what that subclass last stored in the protected
 * field, which is null until then.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutFullScreenBottomBarBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView durationText;

  public final ImageView fullScreenButton;

  public final ImageView snapshotButton;

  public final ImageView recordButton;

  protected Presenter presenter;

  protected MultiLiveVideoViewModel multiVM;

  protected VideoPlayViewModel playVM;

  /**
   * The three image views arrive after the two text views; an implementation must pass them in
   * exactly this order or the fields get the wrong views.
   */
  protected LayoutFullScreenBottomBarBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView titleText, TextView durationText,
      ImageView fullScreenButton, ImageView snapshotButton, ImageView recordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.durationText = durationText;
    this.fullScreenButton = fullScreenButton;
    this.snapshotButton = snapshotButton;
    this.recordButton = recordButton;
  }

  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return presenter;
  }

  public abstract void setMultiVM(MultiLiveVideoViewModel multiVM);

  public MultiLiveVideoViewModel getMultiVM() {
    return multiVM;
  }

  public abstract void setPlayVM(VideoPlayViewModel playVM);

  public VideoPlayViewModel getPlayVM() {
    return playVM;
  }
}
