/*
 * Connects the password dialog's layout to its fields and click handlers, and undoes that on
 * unbind. The constructor looks up each required id in the source view, casts it, stores it on the
 * target and wires the cancel and confirm views to cancelChangePassword and changePassword. The
 * two clickable views are kept here so unbind can remove their listeners after nulling the
 * target's fields. unbind may run only once per binding.
 */
package com.jaltatia.decosmart.feature.editProfile.editPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.SpinKitView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class EditPasswordFragment_ViewBinding implements Unbinder {
  private EditPasswordFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or has the wrong type.
    target.mCurrentPwdEt = Utils.findRequiredViewAsType(source, R.id.edit_password_dialog_current_pwd_input_layout, "field 'mCurrentPwdEt'", MultiOperationInputLayout.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.edit_password_dialog_new_pwd_input_layout, "field 'mNewPwdEt'", MultiOperationInputLayout.class);
    // This one lookup serves both the mCancelTv field and the click handler, so the view is
    // fetched untyped and cast afterwards.
    view = Utils.findRequiredView(source, R.id.edit_password_dialog_cancel_tv, "field 'mCancelTv' and method 'cancelChangePassword'");
    target.mCancelTv = Utils.castView(view, R.id.edit_password_dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    // The debouncing listener guards against rapid repeated clicks reaching cancelChangePassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_password_dialog_confirm_tv, "field 'mConfirmTv' and method 'changePassword'");
    target.mConfirmTv = Utils.castView(view, R.id.edit_password_dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    confirmView = view;
    // Confirm taps reach changePassword through the same debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.edit_password_dialog_loading, "field 'loadingView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPwdEt = null;
    target.mNewPwdEt = null;
    target.mCancelTv = null;
    target.mConfirmTv = null;
    target.loadingView = null;

    // Clearing the listeners means the views no longer hold the anonymous handlers that capture
    // the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
