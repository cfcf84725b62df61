/*
 * Confirmation dialog with two buttons. The left button only closes it, and the right button
 * closes it and then notifies the listener given to setListener. Clicks reach both handlers
 * through RebootDialogFragment_ViewBinding.
 */
package com.jaltatia.decosmart.feature.deviceSetting.rebootActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RebootDialogFragment extends TPDialogFragment {

    public interface Listener {
        void okClick();
    }
    private RebootDialogFragment.Listener listener;

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it, and a
     * recreated instance starts with no listener.
     */
    public RebootDialogFragment() {
    }

    public void setListener(RebootDialogFragment.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reboot, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.left_btn)
    void cancelOnclick() {
        this.dismiss();
    }

    @OnClick(R.id.right_btn)
    void continueOnClick() {
        // The dialog is dismissed before the callback runs, and with no listener set the button
        // only closes the dialog.
        this.dismiss();
        if (listener != null) {
            listener.okClick();
        }
    }
}
