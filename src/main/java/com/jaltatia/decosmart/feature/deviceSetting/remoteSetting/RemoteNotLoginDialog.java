/*
 * Dialog shown when remote access needs a login. Its cancel text only closes it, and its
 * go-to-login control closes it and then calls onConfirm on the listener, if one is set. Clicks
 * arrive through RemoteNotLoginDialog_ViewBinding.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RemoteNotLoginDialog extends TPDialogFragment {
    public interface Listener {
        void onConfirm();
    }

    private RemoteNotLoginDialog.Listener listener;

    /**
     * Kept public and argument-free so the system can recreate the fragment, and a recreated
     * dialog has no listener until setListener is called again.
     */
    public RemoteNotLoginDialog() {
    }

    public void setListener(RemoteNotLoginDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_remote_not_login, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.remote_cancel_tv)
    void cancelOnclick() {
        this.dismiss();
    }

    @OnClick(R.id.remote_goto_login)
    void continueOnClick() {
        // Dismissing comes first, so onConfirm runs once the dialog is closing; without a listener
        // this behaves like cancel.
        this.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

}
