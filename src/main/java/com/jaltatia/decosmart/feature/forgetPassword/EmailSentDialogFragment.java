/*
 * Confirmation dialog shown after a reset email is requested. Its only button closes the dialog
 * and then finishes the host activity, which ends the forgot-password screen. setupViews and
 * initData have nothing to set up here.
 */
package com.jaltatia.decosmart.feature.forgetPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class EmailSentDialogFragment extends TPDialogFragment {
    public static EmailSentDialogFragment newInstance() {
        return new EmailSentDialogFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_email_sent, container);
    }

    @OnClick(R.id.forget_password_email_sent_confirm)
    public void emailSent() {
        dismiss();
        getActivity().finish();
    }

    @Override
    protected void setupViews() {
    }
}
