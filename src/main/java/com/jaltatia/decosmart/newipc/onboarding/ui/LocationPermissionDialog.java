package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

/**
 * Shown when the location permission was denied: confirm opens the app's system settings, where
 * the permission can be granted; both buttons close the dialog.
 */
public class LocationPermissionDialog extends TPDialogFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_location_permission, container);
    }

    /**
     * The click binding to dialog_confirm_tv is made in LocationPermissionDialog_ViewBinding.
     */
    @OnClick(R.id.dialog_confirm_tv)
    void confirmOnclick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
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
