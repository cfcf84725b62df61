/*
 * Attaches a debounced click listener to the got-it button of a
 * ModeNoAvailableCameraDialogFragment that calls its onCancelClick. unbind detaches that listener
 * and drops the fragment reference, and throws IllegalStateException if called after the reference
 * is already gone.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ModeNoAvailableCameraDialogFragment_ViewBinding implements Unbinder {

    private ModeNoAvailableCameraDialogFragment target;

    /**
     * Kept so unbind can remove its listener.
     */
    private View gotItView;


    public ModeNoAvailableCameraDialogFragment_ViewBinding(final ModeNoAvailableCameraDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mode_no_available_camera_got_it, "method 'onCancelClick'");
        gotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the other bindings, this checks and nulls the field directly; the outcome is the
        // same, since a repeat call still throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        gotItView.setOnClickListener(null);
        gotItView = null;
    }
}
