/*
 * Binds the progress text view of a ModeLoadingDialogFragment by id into its field, and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ModeLoadingDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private ModeLoadingDialogFragment target;

    public ModeLoadingDialogFragment_ViewBinding(ModeLoadingDialogFragment target, View source) {
        this.target = target;

        target.progressTv = Utils.findRequiredViewAsType(source, R.id.mode_loading_progress_tv, "field 'progressTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ModeLoadingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressTv = null;
    }
}
