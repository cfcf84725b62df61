/*
 * Declares the binding for the volume control dialog. It keeps final references to the root touch
 * layout, the speaker and microphone seek bars, the title and the tip text, plus one variable of
 * the CameraAudioDialogFragment.ViewModel type that the microphone dialog also binds. setViewModel
 * is abstract; the implementing class stores the model in mViewModel, which getViewModel returns
 * and which is null until then.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment;
import com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout;

public abstract class DialogVolumeControlBinding extends ViewDataBinding {
  public final TouchListenerConstraintLayout rootLayout;

  public final SeekBar speakerSeekBar;

  public final SeekBar micSeekBar;

  protected CameraAudioDialogFragment.ViewModel mViewModel;

  public final TextView titleText;

  public final TextView tipText;

  protected DialogVolumeControlBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TouchListenerConstraintLayout rootLayout, SeekBar speakerSeekBar,
      SeekBar micSeekBar, TextView titleText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.speakerSeekBar = speakerSeekBar;
    this.micSeekBar = micSeekBar;
    this.titleText = titleText;
    this.tipText = tipText;
  }

  public abstract void setViewModel(CameraAudioDialogFragment.ViewModel viewModel);

  public CameraAudioDialogFragment.ViewModel getViewModel() {
    return mViewModel;
  }
}
