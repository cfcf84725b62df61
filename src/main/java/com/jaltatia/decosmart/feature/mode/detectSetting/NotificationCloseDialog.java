/*
 * Dialog with an open-settings button and a cancel button; each reports the choice to the optional
 * listener and then dismisses the dialog. The listener is read at click time, so it can be set
 * with setListener either before or after the dialog is shown. The window size is applied each
 * time the dialog starts.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SizeUtils;

public class NotificationCloseDialog extends DialogFragment {

    private NotificationDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root takes no layout params from a container;
        // onStart sets the window size instead.
        View rootView = inflater.inflate(R.layout.dialog_notivication_close, null);
        rootView.findViewById(R.id.open_setting).setOnClickListener(view -> onOpenSettingClicked(view));
        rootView.findViewById(R.id.cancel).setOnClickListener(view -> onCancelClicked(view));
        return rootView;
    }

    private void onOpenSettingClicked(View view) {
        // The listener is optional; both buttons run dismiss() whether or not one is set.
        if (listener != null) {
            listener.onOpenSettings();
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onStart() {
        // Width is fixed at 340dp and height wraps content; this is set before super.onStart() runs.
        getDialog().getWindow().setLayout((int) SizeUtils.dp2px(getContext(), 340.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    /**
     * Replaces any earlier listener; with null, both buttons only dismiss the dialog.
     */
    public void setListener(NotificationDialogListener listener) {
        this.listener = listener;
    }

    public interface NotificationDialogListener {
        void onOpenSettings();

        void onCancel();
    }
}
