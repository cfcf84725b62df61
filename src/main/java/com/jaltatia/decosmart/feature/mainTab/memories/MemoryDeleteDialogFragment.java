/*
 * Shows a delete-confirmation dialog for memories. It inflates its own layout and reports the
 * user's choice to a MemoryDeleteDialogListener. The caller sets the listener after newInstance.
 * The no and yes buttons then call onCancel or onConfirm through the package-private click
 * methods, which the binding class in this package invokes.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class MemoryDeleteDialogFragment extends TPDialogFragment {
    /**
     * This may stay null, and then both buttons do nothing.
     */
    private MemoryDeleteDialogListener listener;

    public static MemoryDeleteDialogFragment newInstance() {
        return new MemoryDeleteDialogFragment();
    }

    public void setMemoryDeleteDialogListener(MemoryDeleteDialogFragment.MemoryDeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView;
        contentView = inflater.inflate(R.layout.dialog_memory_delete, container);
        return contentView;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.dialog_memory_delete_no_btn)
    void cancelDelete() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.dialog_memory_delete_yes_btn)
    void confirmDelete() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and receive the choice.
     */
    interface MemoryDeleteDialogListener {
        void onCancel();

        void onConfirm();
    }
}
