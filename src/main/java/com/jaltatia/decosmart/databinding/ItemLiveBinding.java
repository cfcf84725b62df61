/*
 * Declares the views and the three LiveData<Boolean> variables of the live item layout as a base
 * type. A concrete binding supplies the views through the constructor and implements the three
 * setters, while each getter returns whatever was last stored, or null before any set.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.widget.liveControlView.LiveControlView;

public abstract class ItemLiveBinding extends ViewDataBinding {
  /**
   * The view references are final and fixed at construction; the subclass passes each one in from
   * its mapped view array.
   */
  public final ImageView closeImageView;

  public final ImageView liveTagImageView;

  public final LiveControlView liveControlView;

  public final TextView liveTagTextView;

  public final GLSurfaceViewGPU liveSurfaceView;

  public final PercentFrameLayout cardLayout;

  public final LottieAnimationView loadingView;

  public final RelativeLayout liveTitleLayout;

  public final TextView moreOptionTextView;

  public final TextView networkSpeedTextView;

  public final TextView offlineCoverTextView;

  public final ImageView cardBackgroundView;

  /**
   * The variables are protected so the implementing setters can store them; the getters here
   * return them unchanged.
   */
  protected MutableLiveData<Boolean> isShowLiveTag;

  protected MutableLiveData<Boolean> isPlaying;

  protected MutableLiveData<Boolean> isCardView;

  /**
   * _localFieldCount is the number of observed objects the subclass registers, and it is passed
   * straight to ViewDataBinding.
   */
  protected ItemLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageView, ImageView liveTagImageView, LiveControlView liveControlView,
      TextView liveTagTextView, GLSurfaceViewGPU liveSurfaceView, PercentFrameLayout cardLayout,
      LottieAnimationView loadingView, RelativeLayout liveTitleLayout, TextView moreOptionTextView,
      TextView networkSpeedTextView, TextView offlineCoverTextView, ImageView cardBackgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.liveTagImageView = liveTagImageView;
    this.liveControlView = liveControlView;
    this.liveTagTextView = liveTagTextView;
    this.liveSurfaceView = liveSurfaceView;
    this.cardLayout = cardLayout;
    this.loadingView = loadingView;
    this.liveTitleLayout = liveTitleLayout;
    this.moreOptionTextView = moreOptionTextView;
    this.networkSpeedTextView = networkSpeedTextView;
    this.offlineCoverTextView = offlineCoverTextView;
    this.cardBackgroundView = cardBackgroundView;
  }

  /**
   * ItemLiveBindingImpl observes the LiveData passed here, so later value changes refresh the
   * views as well as the initial call.
   */
  public abstract void setIsShowLiveTag(MutableLiveData<Boolean> isShowLiveTag);

  public MutableLiveData<Boolean> getIsShowLiveTag() {
    return isShowLiveTag;
  }

  public abstract void setIsPlaying(MutableLiveData<Boolean> isPlaying);

  public MutableLiveData<Boolean> getIsPlaying() {
    return isPlaying;
  }

  public abstract void setIsCardView(MutableLiveData<Boolean> isCardView);

  public MutableLiveData<Boolean> getIsCardView() {
    return isCardView;
  }
}
