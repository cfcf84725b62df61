/*
 * Wires the delete dialog's no and yes buttons to cancelDelete and confirmDelete on a
 * MemoryDeleteDialogFragment. The buttons are found inside the given root view and each gets a
 * debouncing click listener. unbind() detaches both listeners and may be called only once.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class MemoryDeleteDialogFragment_ViewBinding implements Unbinder {
    private MemoryDeleteDialogFragment target;
    private View cancelButton;
    private View confirmButton;

    public MemoryDeleteDialogFragment_ViewBinding(MemoryDeleteDialogFragment target,
                                                  View view) {
        this.target = target;
        // Throws if the no button is absent from the layout, and the quoted text names the method
        // in that error.
        View cancelButtonView = Utils.findRequiredView(view, R.id.dialog_memory_delete_no_btn,
                "method 'cancelDelete'");
        cancelButton = cancelButtonView;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // double tap reports cancel once.
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelDelete();
            }
        });

        View confirmButtonView = Utils.findRequiredView(view, R.id.dialog_memory_delete_yes_btn,
                "method 'confirmDelete'");

        confirmButton = confirmButtonView;
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirmDelete();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Removing the listeners drops their captured reference to the fragment. Without this, the
        // buttons would keep the fragment reachable.
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.confirmButton.setOnClickListener(null);
        this.confirmButton = null;
    }
}
