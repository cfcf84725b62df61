/*
 * Holds the views of the screen shown while searching for a camera after setup: action button,
 * divider, status image, retry text, gradient loading view, a video view, and a hint frame with
 * its text. It also holds a Presenter and a SearchCameraAfterSetupViewModel. The concrete subclass
 * implements the two setters, which store the value and request a rebind. The getters return the
 * stored value, or null before one is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchCameraAfterSetupViewModel;
import com.jaltatia.widget.loading.gradientLoading.GradientLoadingView;

public abstract class FragmentSearchCameraAfterSetupBinding extends ViewDataBinding {
  public final Button actionButton;

  public final View dividerView;

  public final FrameLayout hintFrameLayout;

  public final TextView hintTextView;

  public final TextView retryTextView;

  public final GradientLoadingView searchingCameraLoadingView;

  public final VideoView searchingCameraVideo;

  public final ImageView statusImageView;

  /**
   * Read at click time by the subclass callbacks for both the retry text and the action button.
   */
  protected Presenter mPresenter;

  /**
   * Its searchFailed observable decides whether the subclass shows the searching views or the
   * failed views.
   */
  protected SearchCameraAfterSetupViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the field declarations. The subclass passes the
   * views in this parameter order.
   */
  protected FragmentSearchCameraAfterSetupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, View dividerView, ImageView statusImageView,
      TextView retryTextView, GradientLoadingView searchingCameraLoadingView,
      VideoView searchingCameraVideo, FrameLayout hintFrameLayout, TextView hintTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.dividerView = dividerView;
    this.statusImageView = statusImageView;
    this.retryTextView = retryTextView;
    this.searchingCameraLoadingView = searchingCameraLoadingView;
    this.searchingCameraVideo = searchingCameraVideo;
    this.hintFrameLayout = hintFrameLayout;
    this.hintTextView = hintTextView;
  }

  public abstract void setPresenter(Presenter presenter);

  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(SearchCameraAfterSetupViewModel viewModel);

  public SearchCameraAfterSetupViewModel getViewModel() {
    return mViewModel;
  }
}
