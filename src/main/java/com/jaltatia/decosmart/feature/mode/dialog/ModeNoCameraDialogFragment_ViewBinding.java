/*
 * Connects the cancel and go-to-setup buttons of a ModeNoCameraDialogFragment to its two click
 * handlers through debounced listeners, and keeps both views so unbind can detach them. unbind
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ModeNoCameraDialogFragment_ViewBinding implements Unbinder {
    private ModeNoCameraDialogFragment target;

    /**
     * Kept only to detach their listeners in unbind.
     */
    private View cancelView, goToSetupView;

    public ModeNoCameraDialogFragment_ViewBinding(final ModeNoCameraDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mode_no_camera_cancel_tv, "method 'onCancelClick'");
        cancelView = view;
        // The debouncing drops a repeat click that comes too soon, so the listener sees one
        // onCancel per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.mode_no_cam_go_to_setup, "method 'onGoToSetUpClick'");
        goToSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoToSetUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so the listener fields may already be null and
        // the call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        goToSetupView.setOnClickListener(null);
        goToSetupView = null;
    }
}
