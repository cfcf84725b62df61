/*
 * ButterKnife view binding for DeviceFragment. The constructor looks up the three ModeItemLayout
 * views in the source view, assigns them to the fragment's fields and attaches a debounced click
 * handler that calls currentSettingLayoutOnclick. unbind clears those fields and the listener, and
 * a second call throws.
 */
package com.jaltatia.decosmart.feature.mainTab.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.modeItem.ModeItemLayout;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View clickView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.homeModeLayout = Utils.findRequiredViewAsType(source, R.id.home_mode_layout, "field 'homeModeLayout'", ModeItemLayout.class);
    target.awayModeLayout = Utils.findRequiredViewAsType(source, R.id.away_mode_layout, "field 'awayModeLayout'", ModeItemLayout.class);
    View view;
    // findRequiredView throws when the id is missing; the description names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.current_setting_layout, "field 'currentSettingLayout' and method 'currentSettingLayoutOnclick'");
    target.currentSettingLayout = Utils.castView(view, R.id.current_setting_layout, "field 'currentSettingLayout'", ModeItemLayout.class);
    clickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.currentSettingLayoutOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Nulling target right after this check is what makes a second unbind fail instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeModeLayout = null;
    target.awayModeLayout = null;
    target.currentSettingLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
