/*
 * Finds the dialog's loading view and its two text views by id in the inflated layout and stores
 * them in the fragment's fields. Taps on the confirm and cancel views are routed to sendEmail and
 * cancelSendEmail. unbind reverses all of this once and rejects a second call.
 */
package com.jaltatia.decosmart.feature.login.verifyEmail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class VerifyEmailDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as cleared.
   */
  private VerifyEmailDialogFragment target;
  private View sendEmailView;
  private View cancelSendEmailView;

  public VerifyEmailDialogFragment_ViewBinding(VerifyEmailDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, and the message names the field that
    // could not be bound.
    target.mLoadingView = Utils.findRequiredView(source, R.id.dialog_send_email_loading_view, "field 'mLoadingView'");
    sendEmailView = Utils.findRequiredView(source, R.id.dialog_send_email_confirm_tv, "field 'mSendEmailTv' and method 'sendEmail'");
    target.mSendEmailTv = Utils.castView(sendEmailView, R.id.dialog_send_email_confirm_tv, "field 'mSendEmailTv'", TextView.class);
    ((View) sendEmailView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    cancelSendEmailView = Utils.findRequiredView(source, R.id.dialog_send_email_cancel_tv, "field 'mCancelSendEmailTv' and method 'cancelSendEmail'");
    target.mCancelSendEmailTv = Utils.castView(cancelSendEmailView, R.id.dialog_send_email_cancel_tv, "field 'mCancelSendEmailTv'", TextView.class);
    ((View) cancelSendEmailView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailDialogFragment target = this.target;
    // A second unbind is a usage error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mSendEmailTv = null;
    target.mCancelSendEmailTv = null;

    ((View) sendEmailView).setOnClickListener(null);
    sendEmailView = null;
    ((View) cancelSendEmailView).setOnClickListener(null);
    cancelSendEmailView = null;
  }
}
