/*
 * Binder that fills the sixteen @BindView fields of SignUpActivity from a root view and later
 * clears them. The constructor resolves each id with Utils.findRequiredViewAsType, which throws an
 * exception naming the field if the view is missing or has the wrong type, so the layout must
 * contain all sixteen ids. unbind nulls every field and may be called only once per binding.
 */
package com.jaltatia.decosmart.feature.signUp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.softKeyboardStatusView.SoftKeyboardStatusView;

public class SignUpActivity_ViewBinding implements Unbinder{

    /**
     * Kept only so unbind can clear the fields; setting it to null there marks this binding as
     * released.
     */
    private SignUpActivity activity;

    /**
     * Writes straight into the activity's package-private fields, which is why those fields are
     * not private; view must be the inflated root that holds every id below.
     */
    public SignUpActivity_ViewBinding(SignUpActivity signUpActivity, View view) {
        this.activity = signUpActivity;
        // The quoted string only labels the failure message; e.g. a missing sign_up_root_view
        // reports field 'rootView'.
        signUpActivity.rootView = Utils.findRequiredViewAsType(view, R.id.sign_up_root_view, "field 'rootView'", LinearLayout.class);
        signUpActivity.bottomPartRL = Utils.findRequiredViewAsType(view, R.id.sign_up_bottm_part, "field 'bottomPartRL'", LinearLayout.class);
        signUpActivity.emailEt = Utils.findRequiredViewAsType(view, R.id.sign_up_email, "field 'emailEt'", MultiOperationInputLayout.class);
        signUpActivity.pwdEt = Utils.findRequiredViewAsType(view, R.id.sign_up_pwd, "field 'pwdEt'", MultiOperationInputLayout.class);
        signUpActivity.goOnButton = Utils.findRequiredViewAsType(view, R.id.sign_up_go_on_btn, "field 'goOnButton'", ImageButton.class);
        signUpActivity.errorBar = Utils.findRequiredViewAsType(view, R.id.sign_up_error_bar, "field 'errorBar'", ErrorBar.class);
        signUpActivity.termsOfServiceTxv = Utils.findRequiredViewAsType(view, R.id.sign_up_terms_of_service_txv, "field 'termsOfServiceTxv'", TextView.class);
        signUpActivity.privacyPolicyTxv = Utils.findRequiredViewAsType(view, R.id.sign_up_privacy_policy_txv, "field 'privacyPolicyTxv'", TextView.class);
        signUpActivity.abovePartRrl = Utils.findRequiredViewAsType(view, R.id.sign_up_above_part_rrl, "field 'abovePartRrl'", RelativeLayout.class);
        signUpActivity.softKeyBoardStatusView = Utils.findRequiredViewAsType(view, R.id.sign_up_key_board_listener, "field 'softKeyBoardStatusView'", SoftKeyboardStatusView.class);
        signUpActivity.input_ll = Utils.findRequiredViewAsType(view, R.id.sign_up_input_linearlayout, "field 'input_ll'", LinearLayout.class);
        signUpActivity.titleTxv = Utils.findRequiredViewAsType(view, R.id.sign_up_title, "field 'titleTxv'", TextView.class);
        signUpActivity.hintTxv = Utils.findRequiredViewAsType(view, R.id.sign_up_hint_email, "field 'hintTxv'", TextView.class);
        signUpActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.sign_up_scroll_view, "field 'scrollView'", ScrollView.class);
        signUpActivity.loadingView = Utils.findRequiredViewAsType(view, R.id.sign_up_loading_view, "field 'loadingView'", LoadingView.class);
        signUpActivity.goBackBtn = Utils.findRequiredViewAsType(view, R.id.sign_up_go_back_btn, "field 'goBackBtn'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SignUpActivity signUpActivity = activity;
        // A second unbind finds activity already null and throws instead of silently doing
        // nothing.
        if(signUpActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released while the local copy is
        // still used to null them.
        activity = null;
        // Dropping each view reference lets the inflated hierarchy be collected even if the
        // activity object lives on.
        signUpActivity.rootView = null;
        signUpActivity.bottomPartRL = null;
        signUpActivity.emailEt = null;
        signUpActivity.pwdEt = null;
        signUpActivity.goOnButton = null;
        signUpActivity.errorBar = null;
        signUpActivity.termsOfServiceTxv = null;
        signUpActivity.privacyPolicyTxv = null;
        signUpActivity.abovePartRrl = null;
        signUpActivity.softKeyBoardStatusView = null;
        signUpActivity.input_ll = null;
        signUpActivity.titleTxv = null;
        signUpActivity.hintTxv = null;
        signUpActivity.scrollView = null;
        signUpActivity.loadingView = null;
        signUpActivity.goBackBtn = null;
    }
}
