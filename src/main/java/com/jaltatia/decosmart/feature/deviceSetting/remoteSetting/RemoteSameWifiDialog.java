/*
 * Informational dialog with a single got-it control that closes it. A listener can be stored
 * through setListener, but no click in this dialog calls it.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RemoteSameWifiDialog extends TPDialogFragment {

    public interface Listener {
    }

    private RemoteSameWifiDialog.Listener listener;

    /**
     * Fragments keep a public no-argument constructor so the system can recreate them.
     */
    public RemoteSameWifiDialog() {
    }

    public void setListener(RemoteSameWifiDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_remote_home_wifi, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The one button simply dismisses the dialog.
     */
    @OnClick(R.id.remote_got_it)
    void cancelOnclick() {
        this.dismiss();
    }
}
