/*
 * Declares the view references and the two bindable inputs of the app-recommend screen, a view
 * model and a click callback, for a concrete subclass to fill. The subclass's constructor passes
 * every view in, and its setters store the inputs into mViewmodel and mCallback, which the getters
 * here return.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.feature.mainTab.me.NewAppRecommendViewModel;

public abstract class ActivityAppRecommendBinding extends ViewDataBinding {

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView newAppTip;

  @NonNull
  public final TextView newFeature1;

  @NonNull
  public final TextView newFeature2;

  @NonNull
  public final TextView newFeature3;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout featureLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewmodel; null until that is called.
   */
  protected NewAppRecommendViewModel mViewmodel;

  /**
   * Written by the subclass's setCallback; the getter returns whatever was last stored, including
   * null.
   */
  protected View.OnClickListener mCallback;

  /**
   * localFieldCount is the number of observable registration slots the subclass will use; each
   * view argument is assigned once to its final field, so these references never change after
   * construction.
   */
  protected ActivityAppRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                        int localFieldCount, @NonNull ImageView banner,
                                        @NonNull RelativeLayout bannerLayout, @NonNull TextView download,
                                        @NonNull TextView newAppTip, @NonNull TextView newFeature1,
                                        @NonNull TextView newFeature2, @NonNull TextView newFeature3,
                                        @NonNull TextView newVersion, @NonNull CheckBox checkBox,
                                        @NonNull FrameLayout featureLayout, @NonNull TextView title,
                                        @NonNull TextView titleMessage, @NonNull Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.download = download;
    this.newAppTip = newAppTip;
    this.newFeature1 = newFeature1;
    this.newFeature2 = newFeature2;
    this.newFeature3 = newFeature3;
    this.newVersion = newVersion;
    this.checkBox = checkBox;
    this.featureLayout = featureLayout;
    this.title = title;
    this.titleMessage = titleMessage;
    this.toolbar = toolbar;
  }

  /**
   * The implementation shown stores the value in mViewmodel, which is what getViewmodel returns.
   */
  public abstract void setViewmodel(@Nullable NewAppRecommendViewModel viewmodel);

  @Nullable
  public NewAppRecommendViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The implementation shown stores the value in mCallback, which is what getCallback returns.
   */
  public abstract void setCallback(@Nullable View.OnClickListener callback);

  @Nullable
  public View.OnClickListener getCallback() {
    return mCallback;
  }
}
