/*
 * Asks the user to resend a verification email to the address passed under the "Email" argument.
 * Confirm hands that address to the presenter and locks the dialog behind a loading view until the
 * presenter reports back. Success notifies the optional listener's onConfirm. A failure or network
 * error shows a toast without notifying it. The dialog dismisses itself in every outcome, and
 * cancel notifies onCancel before closing.
 */
package com.jaltatia.decosmart.feature.login.verifyEmail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPMvpDialogFragment;

public class VerifyEmailDialogFragment extends TPMvpDialogFragment
        implements VerifyEmailView {

    private String email;
    /**
     * Optional; every use checks for null, so leaving it unset only means outcomes go unreported.
     */
    private SendVerifyEmailListener listener;

    public interface SendVerifyEmailListener {
        void onConfirm();

        void onCancel();
    }

    @BindView(R.id.dialog_send_email_loading_view)
    View mLoadingView;
    @BindView(R.id.dialog_send_email_confirm_tv)
    TextView mSendEmailTv;
    @BindView(R.id.dialog_send_email_cancel_tv)
    TextView mCancelSendEmailTv;

    public static VerifyEmailDialogFragment newInstance() {
        return new VerifyEmailDialogFragment();
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public VerifyEmailPresenter newPresenter() {
        return new VerifyEmailPresenter();
    }

    @Override
    protected void setupViews() {
        // The caller must set arguments holding the address under "Email", because newInstance
        // sets none.
        email = getArguments().getString("Email");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verify_account, container);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.dialog_send_email_cancel_tv)
    void cancelSendEmail() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.dialog_send_email_confirm_tv)
    void sendEmail() {
        ((VerifyEmailPresenter) presenter).sendVerifyEmail(email);

        // Both buttons are disabled so a second request or a cancel can't start while one is
        // pending; only a presenter callback closes the dialog from here.
        mSendEmailTv.setEnabled(false);
        mCancelSendEmailTv.setEnabled(false);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmailSent() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(getContext(), R.string.network_error_msg ,Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void showError(int errorCode) {
        // Known server codes get specific messages, and any other code falls back to the network
        // error text.
        Toast.makeText(getContext(), VerifyEmailError.getErrorMessageRes(errorCode) ,Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Set this before the user taps a button, or that outcome is not reported.
     */
    public void setSendVerifyEmailListener(SendVerifyEmailListener listener) {
        this.listener = listener;
    }
}
