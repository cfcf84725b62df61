/*
 * Confirmation dialog for unbinding remote access. Cancel only closes it, and OK closes it and
 * then calls onConfirm on the listener passed to setListener. The two click handlers are wired by
 * RemoteUnbindDialog_ViewBinding.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RemoteUnbindDialog extends TPDialogFragment {
    public interface Listener {
        void onConfirm();
    }

    private RemoteUnbindDialog.Listener listener;

    /**
     * Required public no-argument constructor for recreation, after which the listener field is
     * empty.
     */
    public RemoteUnbindDialog() {
    }

    public void setListener(RemoteUnbindDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_remote_unbind, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.remote_unbind_cancel)
    void cancelOnclick() {
        this.dismiss();
    }

    @OnClick(R.id.remote_unbind_ok)
    void unbindOnClick() {
        // The dialog closes before onConfirm is called, and with no listener the OK button only
        // closes it.
        this.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

}
