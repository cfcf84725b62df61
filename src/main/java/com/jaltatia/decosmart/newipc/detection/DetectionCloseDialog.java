package com.jaltatia.decosmart.newipc.detection;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jaltatia.decosmart.R;

/**
 * Asked when leaving the schedule with detection off while motion periods are planned: enable
 * detection, go back to editing the plan, or leave with detection off. The callback decides
 * what each choice does.
 */
public class DetectionCloseDialog extends DialogFragment {

    public interface DetectionCloseDialogCallback {
        void onEnable();

        void onEdit();

        void onDisable();
    }

    private DetectionCloseDialogCallback callback;

    public void setCallback(DetectionCloseDialogCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.device_setting_detetion_close_msg)
                .setPositiveButton(R.string.device_enable, (dialog, which) -> {
                    if (callback != null) callback.onEnable();
                })
                .setNeutralButton(R.string.edit_record_plan, (dialog, which) -> {
                    if (callback != null) callback.onEdit();
                })
                .setNegativeButton(R.string.action_exit, (dialog, which) -> {
                    if (callback != null) callback.onDisable();
                })
                .create();
    }
}
