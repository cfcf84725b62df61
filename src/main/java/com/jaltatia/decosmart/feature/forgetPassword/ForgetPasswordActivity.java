/*
 * Screen where the user requests a password-reset email. Text in the email field enables the send
 * button, and a network-down event disables it. On tap, sendEmail checks the network flag, the
 * length and the format before the presenter sends the request. The presenter drives the loading
 * view and error bar through the view methods, and on success a confirmation dialog appears that
 * finishes this activity. Network changes arrive as EventBus events, received only between
 * onResume and onPause.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordActivity extends TPMvpActivity<ForgetPasswordView, ForgetPasswordPresenter>
        implements ForgetPasswordView {
    @BindView(R.id.forget_password_go_on_image_button)
    ImageButton emailSendBtn;
    @BindView(R.id.forget_password_email_et)
    MultiOperationInputLayout emailEt;
    @BindView(R.id.forget_password_error_bar)
    ErrorBar errorBar;
    @BindView(R.id.forget_password_email_loading_view)
    LoadingView loadingView;

    /**
     * Starts true so a send is allowed before any network event arrives. Only
     * networkAvailableChanged updates it.
     */
    private boolean networkAvailable = true;

    /**
     * Fragment tag under which the confirmation dialog is shown.
     */
    private final String emailSentTag = "email_sent_fragment";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_forget_password);
    }

    @NonNull
    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initListeners() {
        // The button starts disabled. The text listener re-enables it whenever the field is
        // non-empty.
        emailSendBtn.setEnabled(false);
        emailEt.addTextChangedListener(new TextChangedListener() {
            @Override
            public void beforeTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(MultiOperationInputLayout inputLayout, Editable editable) {
                emailSendBtn.setEnabled(isEmailNotEmpty());
                // Typing removes the error highlight that sendEmail sets on a rejected address.
                emailEt.setShowErrorWithoutErrorText(false);
            }
        });
        // Prefills the field from the launching intent's EMAIL extra when it is present.
        if (getIntent() != null && getIntent().hasExtra("EMAIL"))
            emailEt.setText(getIntent().getStringExtra("EMAIL"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
        loadingView.show();
        errorBar.hide();
    }

    @Override
    public void showEmailSent() {
        loadingView.hide();
        errorBar.hide();

        FragmentManager fragmentManager = getSupportFragmentManager();
        EmailSentDialogFragment.newInstance().show(fragmentManager, emailSentTag);
    }

    @Override
    public void showError(int errorCode) {
        // ForgetPasswordError turns the server code into a message, and unknown codes get the
        // generic not-sent message.
        errorBar.show(ForgetPasswordError.getErrorMessageRes(errorCode));
        loadingView.hide();
    }

    @Override
    public void showNetworkError() {
        loadingView.hide();
        errorBar.show(R.string.network_error_unknown);
    }

    @OnClick(R.id.forget_password_back_btn)
    void goBack() {
        finish();
    }

    @OnClick(R.id.forget_password_go_on_image_button)
    void sendEmail() {
        // The checks run in order and show only the first failure: network, then a 64-character
        // limit, then the email format. For example, a 70-character address reports too-long even
        // if its format is also bad.
        if (!networkAvailable) {
            errorBar.show(R.string.network_error_unknown);
        } else if (emailEt.getText().length() > 64) {
            errorBar.show(R.string.sign_up_error_email_too_long);
            emailEt.setShowErrorWithoutErrorText(true);
        } else if (!SystemTools.isValidEmail(emailEt.getText())) {
            errorBar.show(R.string.forget_password_invalid_email);
            emailEt.setShowErrorWithoutErrorText(true);
        } else {
            // The keyboard is hidden before the request. The presenter then shows the loading
            // view.
            errorBar.hide();
            hideKeyboard();
            presenter.requestResetEmail(emailEt.getText());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkAvailableChanged(NetworkAvailableEvent networkAvailableEvent) {
        if (networkAvailableEvent.isAvailable()) {
            networkAvailable = true;
            emailSendBtn.setEnabled(isEmailNotEmpty());
            errorBar.hide();
        } else {
            networkAvailable = false;
            errorBar.show(R.string.network_error_unknown);
            emailSendBtn.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the activity is resumed. Events posted while it is paused
        // are missed, and networkAvailable keeps its last value.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private boolean isEmailNotEmpty() {
        // StringUtils.isEmpty is true for null or zero length, so a field holding only spaces
        // counts as not empty.
        return !StringUtils.isEmpty(emailEt.getText());
    }

    @Override
    public void onBackPressed() {
        // Back presses go through goBack, so they just finish this activity.
        goBack();
    }
}
