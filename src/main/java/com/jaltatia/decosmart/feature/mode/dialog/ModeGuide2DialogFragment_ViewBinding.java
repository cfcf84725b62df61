/*
 * Links a ModeGuide2DialogFragment to its view. The constructor stores the guide layout in the
 * fragment's field and attaches debounced click listeners on the edit-now and not-now buttons that
 * call the matching fragment methods. unbind nulls the field and detaches both listeners, and
 * throws IllegalStateException if it was already run.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.guideBackGround.GuideBackgroundLayout;

/**
 * Holds the fragment until unbind sets it to null.
 */
public class ModeGuide2DialogFragment_ViewBinding implements Unbinder {

    private ModeGuide2DialogFragment target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View editNowView;
    private View notNowView;


    public ModeGuide2DialogFragment_ViewBinding(final ModeGuide2DialogFragment target, View source) {
        this.target = target;

        target.guideBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.mode_guide_bg_layout, "field 'guideBackgroundLayout'", GuideBackgroundLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.mode_guide2_edit_now, "method 'onEditNowClick'");
        editNowView = view;
        // Debounced, so a fast double tap calls onEditNowClick once and does not report the choice
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditNowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.mode_guide2_not_now, "method 'onNotNowClick'");
        notNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotNowClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModeGuide2DialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the clearing makes any second unbind throw instead of touching
        // views again.
        this.target = null;

        target.guideBackgroundLayout = null;

        editNowView.setOnClickListener(null);
        editNowView = null;
        notNowView.setOnClickListener(null);
        notNowView = null;
    }
}
