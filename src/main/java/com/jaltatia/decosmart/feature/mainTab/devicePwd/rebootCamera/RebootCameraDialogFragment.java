/*
 * A dialog that only displays the reboot-camera layout; it loads no data, and its single click
 * handler closes it.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.rebootCamera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RebootCameraDialogFragment extends TPDialogFragment {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the returned view is the layout's own root and is
        // not added to the container here.
        return inflater.inflate(R.layout.dialog_reboot_camera, container, false);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.reboot_camera_back_tv)
    void onRebootCamera() {
        this.dismiss();
    }
}
