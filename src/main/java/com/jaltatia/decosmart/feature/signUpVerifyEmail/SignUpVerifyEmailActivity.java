package com.jaltatia.decosmart.feature.signUpVerifyEmail;

import android.content.Intent;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.login.LoginActivity;

/**
 * Shown after a successful sign-up: names the address the verification email went to (the saved
 * login account) and leads on to the login screen.
 */
public class SignUpVerifyEmailActivity extends TPActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_sign_up_verify_email);
    }

    @Override
    protected void initData() {
        TextView emailTxv = findViewById(R.id.sign_up_verify_email_txv);
        emailTxv.setText(getString(R.string.sign_up_verify_email_sent, AppContext.getSavedLoginAccount()));
    }

    @Override
    protected void initListeners() {
        // Back to the login screen below sign-up, which is created anew with the saved account.
        findViewById(R.id.sign_up_verify_email_login_btn).setOnClickListener(v -> finishAndStartIntent(
                new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 0));
    }
}
