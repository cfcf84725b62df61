/*
 * Binds GetLostDialogFragment's SSID text view and its Wi-Fi settings click handler to views found
 * in a source view, and clears both on unbind. The constructor throws if either required view is
 * missing, and unbind may be called only once.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class GetLostDialogFragment_ViewBinding implements Unbinder {
  private GetLostDialogFragment target;

  private View gotoWiFiSettingsView;

  public GetLostDialogFragment_ViewBinding(final GetLostDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mWiFiTv = Utils.findRequiredViewAsType(source, R.id.onBoarding_get_lost_wifi_tv, "field 'mWiFiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onBoarding_get_lost_goto_wifi_settings_tv, "method 'gotoWiFiSettings'");
    gotoWiFiSettingsView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open settings
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoWiFiSettings();
      }
    });
  }

  @Override
  public void unbind() {
    GetLostDialogFragment target = this.target;
    // A second unbind is rejected because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWiFiTv = null;

    // Removing the listener releases the click handler's reference to the target.
    gotoWiFiSettingsView.setOnClickListener(null);
    gotoWiFiSettingsView = null;
  }
}
