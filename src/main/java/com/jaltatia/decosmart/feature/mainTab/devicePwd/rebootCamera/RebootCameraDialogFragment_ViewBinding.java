/*
 * Butter Knife binding that finds the required reboot_camera_back_tv view and routes its debounced
 * clicks to onRebootCamera. unbind clears the target and detaches the listener, so the view no
 * longer calls into a released fragment. A second unbind throws because the target is already
 * null.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.rebootCamera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RebootCameraDialogFragment_ViewBinding implements Unbinder {
    private RebootCameraDialogFragment target;
    private View rebootView;

    public RebootCameraDialogFragment_ViewBinding(final RebootCameraDialogFragment target, View source) {
        this.target = target;
        rebootView = Utils.findRequiredView(source, R.id.reboot_camera_back_tv, "method 'onRebootCamera'");
        rebootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRebootCamera();
            }
        });
    }

    @Override
    public void unbind() {
        // The null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        rebootView.setOnClickListener(null);
        rebootView = null;
    }
}
