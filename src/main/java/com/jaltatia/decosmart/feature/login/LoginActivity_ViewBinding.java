/*
 * Connects LoginActivity to its layout: the constructor looks up each required view by id, assigns
 * it to the activity's field, and sends taps on the login button and the sign-up text to login()
 * and gotoSignUp(). unbind() reverses this, and a second call throws.
 */
package com.jaltatia.decosmart.feature.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.waveview.WaveView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to the two clickable views are kept only so that unbind() can detach their click
   * listeners.
   */
  private View viewLoginBtn;

  private View viewSignUpTv;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails straight away if the id is not in the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", ImageButton.class);
    viewLoginBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.login_email_et, "field 'emailEt'", MultiOperationInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'passwordEt'", MultiOperationInputLayout.class);
    target.errorBar = Utils.findRequiredViewAsType(source, R.id.login_error_bar, "field 'errorBar'", ErrorBar.class);
    view = Utils.findRequiredView(source, R.id.login_sign_up_tv, "field 'signUpTv' and method 'gotoSignUp'");
    target.signUpTv = Utils.castView(view, R.id.login_sign_up_tv, "field 'signUpTv'", TextView.class);
    viewSignUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUp();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.login_loading_view, "field 'loadingView'", LoadingView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.login_wave_view, "field 'waveView'", WaveView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.login_input_layout, "field 'scrollView'", ScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled at the start, so any second unbind() call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity, so none of them may be used after unbinding.
    target.loginBtn = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.errorBar = null;
    target.signUpTv = null;
    target.loadingView = null;
    target.waveView = null;
    target.scrollView = null;
    target.rootView = null;

    // Detaches the click listeners before the stored view references are dropped, so the views no
    // longer call back into the activity.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewSignUpTv.setOnClickListener(null);
    viewSignUpTv = null;
  }
}
