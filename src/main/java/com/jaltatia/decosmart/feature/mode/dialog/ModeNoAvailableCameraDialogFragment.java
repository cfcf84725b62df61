/*
 * Shows a dialog with a single got-it button that only closes it and reports nothing to any
 * caller.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class ModeNoAvailableCameraDialogFragment extends TPDialogFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mode_no_available_device,container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Bound by view id to the got-it button; it closes the dialog and does nothing else.
     */
    @OnClick(R.id.mode_no_available_camera_got_it)
    void onCancelClick(){
        dismiss();
    }
}
