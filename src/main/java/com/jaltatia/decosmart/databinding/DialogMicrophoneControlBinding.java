/*
 * Declares the binding for the microphone control dialog. It keeps final references to the root
 * touch layout, the recommendation text, the multi-color volume seek bar and the title, plus two
 * variables. recommendVisible decides whether the recommendation shows, and viewModel supplies the
 * volume level. A subclass implements both setters and stores the values in the protected fields
 * that the getters return.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment;
import com.jaltatia.decosmart.newipc.widget.progressbar.MultiColorSeekBar;
import com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout;

public abstract class DialogMicrophoneControlBinding extends ViewDataBinding {
  public final TouchListenerConstraintLayout rootLayout;

  public final TextView recommendText;

  public final MultiColorSeekBar volumeSeekBar;

  /**
   * This stays null until setRecommendVisible is called; the implementing class treats null as not
   * visible.
   */
  protected ObservableBoolean mRecommendVisible;

  protected CameraAudioDialogFragment.ViewModel mViewModel;

  public final TextView titleText;

  protected DialogMicrophoneControlBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TouchListenerConstraintLayout rootLayout, TextView recommendText,
      MultiColorSeekBar volumeSeekBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recommendText = recommendText;
    this.volumeSeekBar = volumeSeekBar;
    this.titleText = titleText;
  }

  public abstract void setRecommendVisible(ObservableBoolean recommendVisible);

  public ObservableBoolean getRecommendVisible() {
    return mRecommendVisible;
  }

  public abstract void setViewModel(CameraAudioDialogFragment.ViewModel viewModel);

  public CameraAudioDialogFragment.ViewModel getViewModel() {
    return mViewModel;
  }
}
