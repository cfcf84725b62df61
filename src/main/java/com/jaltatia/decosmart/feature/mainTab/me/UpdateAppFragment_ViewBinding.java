/*
 * Binds UpdateAppFragment's views and click handlers. The constructor fills the fragment's two
 * text fields and attaches debouncing listeners to both buttons, and unbind() reverses that.
 * unbind() may run once only, because a second call throws. The negative button is both a field
 * and a click target, so one lookup serves both.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class UpdateAppFragment_ViewBinding implements Unbinder {
    private UpdateAppFragment target;

    /**
     * The button views are kept only so that unbind() can detach their listeners.
     */
    private View viewPositive;

    private View viewNegative;

    public UpdateAppFragment_ViewBinding(final UpdateAppFragment target, View source) {
        this.target = target;

        View view;
        target.mUpdateContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_app_update_content, "field 'mUpdateContentTv'", TextView.class);
        // findRequiredView fails with the quoted description when the id is missing, so the dialog
        // layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.dialog_app_update_negative_tv, "field 'remindMeTv' and method 'remindLater'");
        target.remindMeTv = Utils.castView(view, R.id.dialog_app_update_negative_tv, "field 'remindMeTv'", TextView.class);
        viewNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.remindLater();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_app_update_positive_tv, "method 'updateApp'");
        viewPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateApp();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAppFragment target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpdateContentTv = null;
        target.remindMeTv = null;

        viewNegative.setOnClickListener(null);
        viewNegative = null;
        viewPositive.setOnClickListener(null);
        viewPositive = null;
    }
}
