/*
 * Wires the email-sent dialog's confirm button to emailSent and removes that wiring on unbind. No
 * field of the dialog is bound, so the confirm view is kept only so unbind can clear its listener.
 * A second unbind throws.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class EmailSentDialogFragment_ViewBinding implements Unbinder {
  private EmailSentDialogFragment target;

  private View confirmView;

  @UiThread
  public EmailSentDialogFragment_ViewBinding(final EmailSentDialogFragment target, View source) {
    this.target = target;

    View view;
    // The quoted method name appears in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.forget_password_email_sent_confirm, "method 'emailSent'");
    confirmView = view;
    // The debouncing listener guards against rapid repeated taps calling emailSent again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailSent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
