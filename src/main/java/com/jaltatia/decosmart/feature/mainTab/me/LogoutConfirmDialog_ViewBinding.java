/*
 * ButterKnife binding for LogoutConfirmDialog. The constructor fills the two button fields from
 * the inflated view, and unbind nulls them; unbind may run only once.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class LogoutConfirmDialog_ViewBinding implements Unbinder {
  private LogoutConfirmDialog target;

  public LogoutConfirmDialog_ViewBinding(LogoutConfirmDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not a
    // TextView.
    target.logoutTxv = Utils.findRequiredViewAsType(source, R.id.logout_logout, "field 'logoutTxv'", TextView.class);
    target.cancelTxv = Utils.findRequiredViewAsType(source, R.id.logout_cancel, "field 'cancelTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutConfirmDialog target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutTxv = null;
    target.cancelTxv = null;
  }
}
