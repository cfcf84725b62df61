/*
 * Binds LocationSettingLayoutView's name text view by id and clears it on unbind. The lookup is
 * required, so a missing or mistyped view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class LocationSettingLayoutView_ViewBinding implements Unbinder {
  private LocationSettingLayoutView target;

  @UiThread
  public LocationSettingLayoutView_ViewBinding(LocationSettingLayoutView target, View source) {
    this.target = target;

    target.mLocationNameTv = Utils.findRequiredViewAsType(source, R.id.device_setting_location_tv, "field 'mLocationNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationSettingLayoutView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationNameTv = null;
  }
}
