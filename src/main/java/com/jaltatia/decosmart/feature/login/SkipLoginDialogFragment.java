/*
 * Asks whether to skip login. Confirming sets the shared "skipFlag" preference to true
 * (LoginActivity resets it to false) and calls the optional listener's onSkip; cancelling only
 * calls onCancel. Both buttons then dismiss the dialog.
 */
package com.jaltatia.decosmart.feature.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class SkipLoginDialogFragment extends TPDialogFragment {

    /**
     * Optional; if no listener is set, the buttons still update preferences and dismiss.
     */
    private SkipLoginListener skipLoginListener;

    @Override
    protected void initData() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skip_login, container);
    }

    @Override
    protected void setupViews() {
    }

    @OnClick(R.id.dialog_skip_confirm_tv)
    void skipLogin() {
        // The flag is written before the listener runs, so onSkip can already read true from the
        // preference.
        PreferenceHelper.getInstance().putBoolean("skipFlag", true);
        if (skipLoginListener != null) {
            skipLoginListener.onSkip();
        }
        dismiss();
    }

    @OnClick(R.id.dialog_skip_cancel_tv)
    void cancelSkipLogin(){
        if (skipLoginListener != null) {
            skipLoginListener.onCancel();
        }
        dismiss();
    }

    public void setSkipLoginListener(SkipLoginListener skipLoginListener) {
        this.skipLoginListener = skipLoginListener;
    }

    /**
     * onSkip and onCancel run before the dialog dismisses itself.
     */
    interface SkipLoginListener {
        void onSkip();
        void onCancel();
    }
}
