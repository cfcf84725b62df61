/*
 * Binds the forgot-password screen's send button, email field, error bar and loading view onto the
 * activity, and routes taps on the send and back buttons to sendEmail and goBack. The send button
 * is both a field and a click target, so one lookup serves both. The back button is only a click
 * target. unbind clears the activity's fields and both listeners, and throws if called again.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View sendEmailView;

  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the
    // description string goes into that error.
    view = Utils.findRequiredView(source, R.id.forget_password_go_on_image_button, "field 'emailSendBtn' and method 'sendEmail'");
    target.emailSendBtn = Utils.castView(view, R.id.forget_password_go_on_image_button, "field 'emailSendBtn'", ImageButton.class);
    sendEmailView = view;
    // The debouncing listener guards against rapid repeated taps reaching sendEmail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.forget_password_email_et, "field 'emailEt'", MultiOperationInputLayout.class);
    target.errorBar = Utils.findRequiredViewAsType(source, R.id.forget_password_error_bar, "field 'errorBar'", ErrorBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.forget_password_email_loading_view, "field 'loadingView'", LoadingView.class);
    // Looked up only for its click. No activity field holds the back button, so backView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.forget_password_back_btn, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailSendBtn = null;
    target.emailEt = null;
    target.errorBar = null;
    target.loadingView = null;

    // Removing both listeners drops the handlers that capture the activity.
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
