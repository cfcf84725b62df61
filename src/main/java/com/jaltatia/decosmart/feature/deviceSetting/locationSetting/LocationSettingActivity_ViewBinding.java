/*
 * Binds LocationSettingActivity's views by id when constructed and clears them again in unbind.
 * Every lookup is required, so a missing view or a wrong type fails during binding with the field
 * name in the message. The next-step view gets a debouncing click listener that calls doNextStep.
 * A second unbind throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

public class LocationSettingActivity_ViewBinding implements Unbinder {
  private LocationSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from the next-step view.
   */
  private View nextStepView;

  @UiThread
  public LocationSettingActivity_ViewBinding(final LocationSettingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_set_location_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_set_location_next_layout, "field 'nextStepBtn' and method 'doNextStep'");
    target.nextStepBtn = view;
    nextStepView = view;
    // The debouncing listener keeps rapid repeated taps from calling doNextStep more than once at
    // a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_set_location_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mErrorBar = Utils.findRequiredViewAsType(source, R.id.activity_set_location_error_bar, "field 'mErrorBar'", ErrorBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.activity_set_location_photo, "field 'mAvatarImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationSettingActivity target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextStepBtn = null;
    target.mLoadingView = null;
    target.mErrorBar = null;
    target.toolbar = null;
    target.mAvatarImage = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
