/*
 * Bottom-anchored dialog that offers to remove a device or cancel. The dialog is built with the
 * BottomDialog theme, then initData pins its window to the bottom edge at full width and wires the
 * two text views. Removal is reported to whichever RemoveDeviceInterface was set, while cancel
 * just dismisses.
 */
package com.jaltatia.decosmart.feature.deviceSetting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class RemoveDeviceDialog extends TPDialogFragment {

    @BindView(R.id.device_setting_chose_remove_device)
    TextView removeDeviceTv;

    @BindView((R.id.device_setting_chose_cancel))
    TextView cancelTv;

    /**
     * This listener is optional: when it is null, a tap on remove does nothing. The dialog also
     * never dismisses itself on remove, so the listener must close it if needed.
     */
    RemoveDeviceInterface removeDeviceListener;

    public void setRemoveDeviceInterface(RemoveDeviceInterface listener) {
        removeDeviceListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.BottomDialog);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_remove_device, container, false);
    }

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        // Android accepts window features only before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_remove_device);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        final android.view.Window window = dialog.getWindow();
        // These are the window's live parameters, including the animation set just above;
        // setAttributes is what applies the gravity and width changes.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        removeDeviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeDeviceListener != null) {
                    removeDeviceListener.onRemoveDeviceClick();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveDeviceDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void setupViews() {

    }

    public interface RemoveDeviceInterface{
        void onRemoveDeviceClick();
    }
}
