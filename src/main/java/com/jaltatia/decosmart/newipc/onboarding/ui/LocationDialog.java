/*
 * Dialog that points the user to the system location settings: confirm opens them through
 * SystemTools and dismisses, and cancel only dismisses. The handlers are reached by view id
 * through LocationDialog_ViewBinding.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class LocationDialog extends TPDialogFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_enable_location_new_ipc, container);
    }

    @OnClick(R.id.dialog_confirm_tv)
    void confirmOnclick() {
        SystemTools.openLocationSettings(getActivity());
        // Dismissing after launching settings keeps the dialog from still showing when the user
        // returns.
        dismiss();
    }

    @OnClick(R.id.dialog_cancel_tv)
    void cancelOnclick() {
        dismiss();
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initData() {

    }
}
