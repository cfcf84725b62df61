/*
 * Connects a LocationPermissionDialog's confirm and cancel views, looked up by id in the source
 * view, to its confirmOnclick and cancelOnclick through debouncing click listeners that ignore
 * rapid repeat taps. findRequiredView throws when an id is absent, naming the handler from the
 * description string. unbind clears both listeners and references and works only once.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class LocationPermissionDialog_ViewBinding implements Unbinder {
  private LocationPermissionDialog target;

  private View confirmView;

  private View cancelView;

  public LocationPermissionDialog_ViewBinding(final LocationPermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "method 'confirmOnclick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'cancelOnclick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
