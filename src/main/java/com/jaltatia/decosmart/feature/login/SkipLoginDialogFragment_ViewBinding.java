/*
 * Connects SkipLoginDialogFragment's confirm and cancel views to skipLogin() and
 * cancelSkipLogin(). The dialog has no bound fields, so only these two listeners are set in the
 * constructor and removed in unbind().
 */
package com.jaltatia.decosmart.feature.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class SkipLoginDialogFragment_ViewBinding implements Unbinder {
  private SkipLoginDialogFragment target;

  private View viewSkipConfirm;

  private View viewSkipCancel;

  public SkipLoginDialogFragment_ViewBinding(final SkipLoginDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id; the string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.dialog_skip_confirm_tv, "method 'skipLogin'");
    viewSkipConfirm = view;
    // Debounced so that a quick double tap does not run skipLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_skip_cancel_tv, "method 'cancelSkipLogin'");
    viewSkipCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSkipLogin();
      }
    });
  }

  @Override
  public void unbind() {
    // Binding state is cleared first, so a repeated unbind() throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners leaves the views unable to call back into the fragment after
    // unbinding.
    viewSkipConfirm.setOnClickListener(null);
    viewSkipConfirm = null;
    viewSkipCancel.setOnClickListener(null);
    viewSkipCancel = null;
  }
}
