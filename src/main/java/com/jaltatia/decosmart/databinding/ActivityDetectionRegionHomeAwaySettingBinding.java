/*
 * Declares the views of the detection region home/away settings screen and its two bindable
 * inputs, a DetectionHomeAwaySettingsViewModel and a click listener, for a concrete subclass to
 * populate. The subclass hands every view to the constructor once, and its setters write
 * mViewModel and mListener, which the getters here read back.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel;

public abstract class ActivityDetectionRegionHomeAwaySettingBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setViewModel; null until then.
   */
  protected DetectionHomeAwaySettingsViewModel mViewModel;

  /**
   * Set by the subclass's setListener; the implementation shown gives this one listener to the
   * home, away and custom areas.
   */
  protected View.OnClickListener mListener;

  @NonNull
  public final View actionRegion;

  @NonNull
  public final View regionView;

  @NonNull
  public final View regionDivider;

  @NonNull
  public final FrameLayout homeArea;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final FrameLayout awayArea;

  @NonNull
  public final ImageView awayIcon;

  @NonNull
  public final View awayDivider;

  @NonNull
  public final View customDivider;

  @NonNull
  public final ImageView customIcon;

  @NonNull
  public final FrameLayout customArea;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView editIcon;

  /**
   * In the implementation shown this is the root layout, slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout settingContainer;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ImageView settingCover;

  /**
   * Shown or hidden by the implementation from viewModel.showCustomText.
   */
  @NonNull
  public final TextView customText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The implementation shown passes null for regionDivider, homeIcon, awayIcon, customDivider,
   * customIcon, arrowIcon and editIcon, which is why those parameters are nullable; code reading
   * these fields must expect null. localFieldCount is the number of observable registration slots
   * the subclass uses.
   */
  protected ActivityDetectionRegionHomeAwaySettingBinding(@Nullable DataBindingComponent bindingComponent,
                                                           @NonNull View root, int localFieldCount, @NonNull View actionRegion,
                                                           @NonNull View regionView, @Nullable View regionDivider,
                                                           @NonNull FrameLayout homeArea, @Nullable ImageView homeIcon,
                                                           @NonNull FrameLayout awayArea, @Nullable ImageView awayIcon,
                                                           @NonNull View awayDivider, @Nullable View customDivider,
                                                           @Nullable ImageView customIcon, @NonNull FrameLayout customArea,
                                                           @Nullable ImageView arrowIcon, @Nullable ImageView editIcon,
                                                           @NonNull ConstraintLayout container,
                                                           @NonNull FrameLayout settingContainer,
                                                           @NonNull TextView settingTitle, @NonNull ImageView settingCover,
                                                           @NonNull TextView customText, @NonNull Toolbar toolbar,
                                                           @NonNull AppBarLayout appBarLayout) {
    super(bindingComponent, root, localFieldCount);
    this.actionRegion = actionRegion;
    this.regionView = regionView;
    this.regionDivider = regionDivider;
    this.homeArea = homeArea;
    this.homeIcon = homeIcon;
    this.awayArea = awayArea;
    this.awayIcon = awayIcon;
    this.awayDivider = awayDivider;
    this.customDivider = customDivider;
    this.customIcon = customIcon;
    this.customArea = customArea;
    this.arrowIcon = arrowIcon;
    this.editIcon = editIcon;
    this.container = container;
    this.settingContainer = settingContainer;
    this.settingTitle = settingTitle;
    this.settingCover = settingCover;
    this.customText = customText;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
  }

  /**
   * The implementation shown stores it in mViewModel, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(
          @Nullable DetectionHomeAwaySettingsViewModel viewModel);

  @Nullable
  public DetectionHomeAwaySettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation shown stores it in mListener, sets its dirty bit and requests a rebind.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }
}
