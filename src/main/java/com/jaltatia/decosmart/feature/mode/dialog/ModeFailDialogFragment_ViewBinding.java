/*
 * Connects a ModeFailDialogFragment to its inflated view. The constructor finds the recycler and
 * both text views by id and stores them in the fragment's fields, then puts debounced click
 * listeners on the ignore and try-again buttons that call the fragment's handlers. unbind undoes
 * all of this, so the fragment no longer holds the views and the views no longer reach the
 * fragment; a second unbind throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ModeFailDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private ModeFailDialogFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View ignoreView;
    private View tryAgainView;

    public ModeFailDialogFragment_ViewBinding(final ModeFailDialogFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mode_fail_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.failTips = Utils.findRequiredViewAsType(source, R.id.mode_fail_tips, "field 'failTips'", TextView.class);
        target.failTitleTv = Utils.findRequiredViewAsType(source, R.id.mode_fail_title, "field 'failTitleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mode_fail_ignore, "method 'ignoreOnClick'");
        ignoreView = view;
        // The debouncing listener drops a repeat click that comes too soon after the last one, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ignoreOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mode_fail_try_again, "method 'tryAgainOnClick'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tryAgainOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before the clearing starts, so any later
        // unbind finds null and throws.
        ModeFailDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.failTips = null;
        target.failTitleTv = null;

        // Clearing the listeners breaks the link from the views back to the fragment.
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
