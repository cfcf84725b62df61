/*
 * Shows a non-cancelable dialog where the user enters the current password and a new one. Both are
 * checked locally, then passed to the presenter together with the logged-in account. The presenter
 * answers through the three view methods, and each of them puts the cancel button, spinner and
 * confirm button back to their idle state. On success the dialog also closes and the optional
 * listener is told. One shared text listener clears errors as the user types and enables confirm
 * only while both fields hold text.
 */
package com.jaltatia.decosmart.feature.editProfile.editPassword;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpDialogFragment;
import com.jaltatia.widget.loading.SpinKitView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;
import com.jaltatia.widget.multiOperationEditText.TextChangedListener;

public class EditPasswordFragment extends TPMvpDialogFragment<EditPasswordView, EditPasswordPresenter> implements EditPasswordView {
    @BindView(R.id.edit_password_dialog_current_pwd_input_layout)
    MultiOperationInputLayout mCurrentPwdEt;
    @BindView(R.id.edit_password_dialog_new_pwd_input_layout)
    MultiOperationInputLayout mNewPwdEt;
    @BindView(R.id.edit_password_dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.edit_password_dialog_confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.edit_password_dialog_loading)
    SpinKitView loadingView;

    /**
     * Optional and set from outside through setEditPasswordListener. It stays null until then and
     * is called only after a successful change.
     */
    private EditPasswordListener editPasswordListener;

    public static EditPasswordFragment newInstance() {
        return new EditPasswordFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_password, container);
    }

    @NonNull
    @Override
    public EditPasswordPresenter createPresenter() {
        return new EditPasswordPresenter();
    }

    @Override
    protected void setupViews() {
        // Back presses and outside taps do not dismiss the dialog. It closes only through the
        // cancel button or after a successful change.
        setCancelable(false);
    }

    @Override
    protected void initData() {
        // One listener serves both fields because it re-evaluates both of them whenever either one
        // changes.
        mCurrentPwdEt.addTextChangedListener(textChangedListener);
        mNewPwdEt.addTextChangedListener(textChangedListener);
    }

    @OnClick(R.id.edit_password_dialog_cancel_tv)
    void cancelChangePassword() {
        dismiss();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.edit_password_dialog_confirm_tv)
    void changePassword() {
        // The check short-circuits. If the current password fails, the new one is not checked, so
        // only one field shakes and shows an error at a time.
        if (!isPasswordValid(mCurrentPwdEt)
                || !isPasswordValid(mNewPwdEt))
            return;

        // An unchanged password is rejected before any request is made, and the error is shown on
        // the new-password field.
        if (mCurrentPwdEt.getText().equals(mNewPwdEt.getText())){
            shakeView(mNewPwdEt);
            mNewPwdEt.setError(getString(R.string.edit_profile_error_password_no_change));
            return;
        }

        // Locks the UI while the request runs. Each of the three view callbacks below reverses
        // these three steps.
        mCancelTv.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        mConfirmTv.setVisibility(View.INVISIBLE);
        // The logged-in account is passed as the presenter's email argument, followed by the
        // current and new passwords.
        presenter.changePassword(AppContext.getCurrentLoginAccount(),
                mCurrentPwdEt.getText(),
                mNewPwdEt.getText());
    }

    private void shakeView(View v){
        AnimatorSet animatorSet = new AnimatorSet();
        // The 16 values are spread evenly over 1000 ms, about 67 ms per step. translationX moves
        // back and forth and ends at 0, so the view rests where it started.
        Animator shakeAnimation = ObjectAnimator.ofFloat(v, "translationX",
                0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0)
                .setDuration(1000);
        animatorSet.playTogether(shakeAnimation);
        animatorSet.start();
    }

    /**
     * Returns true for any result of SystemTools.validatePassword other than the three listed
     * codes. Each failing case shakes the field and sets a message, and the empty and bad-charset
     * cases share one string.
     */
    private boolean isPasswordValid(MultiOperationInputLayout inputLayout) {
        switch (SystemTools.validatePassword(inputLayout.getText())) {
            case SystemTools.PASSWORD_EMPTY:
                shakeView(inputLayout);
                inputLayout.setError(getString(R.string.edit_profile_error_invalid_password));
                return false;
            case SystemTools.PASSWORD_LENGTH_INVALID:
                shakeView(inputLayout);
                inputLayout.setError(getString(R.string.sign_up_error_password_length));
                return false;
            case SystemTools.PASSWORD_CHARSET_INVALID:
                shakeView(inputLayout);
                inputLayout.setError(getString(R.string.edit_profile_error_invalid_password));
                return false;
        }
        return true;
    }

    /**
     * Only afterTextChanged acts. Any edit clears that field's error state and then recomputes
     * whether confirm is enabled from both fields. For example, emptying the new password disables
     * confirm even while the current one still has text.
     */
    private TextChangedListener textChangedListener = new TextChangedListener() {
        @Override
        public void beforeTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(MultiOperationInputLayout inputLayout, Editable editable) {
            inputLayout.setShowErrorWithoutErrorText(false);
            inputLayout.setError("");
            mConfirmTv.setEnabled(
                    mNewPwdEt.getText().length() > 0
                    && mCurrentPwdEt.getText().length() > 0
            );
        }
    };

    @Override
    public void onRequestFinished() {
        // Called by the presenter when the request errors rather than being rejected. It restores
        // the idle UI and shows no message.
        mCancelTv.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        mConfirmTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordChangeFailed(int errorCode) {
        mCancelTv.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        mConfirmTv.setVisibility(View.VISIBLE);

        showPasswordError(errorCode);
    }

    @Override
    public void onPasswordChanged() {
        mCancelTv.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        mConfirmTv.setVisibility(View.VISIBLE);
        // Dismisses first, so the listener runs after the dialog is already gone.
        dismiss();
        if(editPasswordListener != null)
            editPasswordListener.onEditPasswordSuccess();
    }

    /**
     * Each listed code shakes one field and sets its error. The first two codes target the
     * current-password field and the third targets the new one. Codes not listed leave both fields
     * unchanged.
     */
    private void showPasswordError(int errorCode) {
        switch (errorCode) {
            case -20601:
                shakeView(mCurrentPwdEt);
                mCurrentPwdEt.setError(getString(R.string.edit_profile_error_wrong_password));
                break;
            case -20615:
                shakeView(mCurrentPwdEt);
                mCurrentPwdEt.setError(getString(R.string.log_in_error_invalid_password));
                break;
            case -20616:
                shakeView(mNewPwdEt);
                mNewPwdEt.setError(getString(R.string.edit_profile_error_invalid_password));
                break;
        }
    }

    /**
     * Replaces any listener set earlier. Passing null stops notifications.
     */
    public void setEditPasswordListener(EditPasswordListener editPasswordListener){
        this.editPasswordListener = editPasswordListener;
    }
}
