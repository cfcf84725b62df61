/*
 * Dialog that shows a firmware feature log with two buttons and reports the user's choice to an
 * optional listener. Each button dismisses the dialog and then calls its own callback. A cancel
 * reports onQuit. The log text and the listener must both be supplied before the view is built.
 */
package com.jaltatia.decosmart.feature.mainTab.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

/**
 * Shown when a camera's firmware must be updated before it can be used (update level 4): the
 * firmware's feature log with update and exit choices.
 */
public class ForcedUpdateFwDialog extends TPDialogFragment {

    /**
     * Read once in createView. A later call to setFeatureLog does not change text that is already
     * shown.
     */
    private String featureLog;
    private UpdateFwDialogListener listener;

    public void setFeatureLog(String featureLog) {
        this.featureLog = featureLog;
    }

    /**
     * May stay null; every callback site checks for null before calling it.
     */
    public void setOnQuitDialogListener(UpdateFwDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Reports whether the fragment is attached to its host, not whether the dialog window is
     * visible.
     */
    public boolean isShowing() {
        return isAdded();
    }

    /**
     * A cancel, such as the back key, reports onQuit. The buttons call dismiss(), which does not
     * go through onCancel, so a button press never also reports onQuit.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onQuit();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_forced_update_fw, container, false);
        ((TextView) view.findViewById(R.id.forced_update_fw_log)).setText(featureLog);
        // The dialog is dismissed before the listener runs, so the listener can show something
        // else without this dialog still in place.
        view.findViewById(R.id.forced_update_fw_update).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onPositiveClick();
        });
        view.findViewById(R.id.forced_update_fw_exit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onNegativeClick();
        });
        return view;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initData() {
    }

    public interface UpdateFwDialogListener {
        void onQuit();

        void onPositiveClick();

        void onNegativeClick();
    }
}
