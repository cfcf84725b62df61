/*
 * Confirmation dialog with a logout and a cancel button; it forwards the choice to a
 * LogoutInterface set by the caller and takes no action itself. initData restyles its window to
 * sit at the bottom at full screen width, with its own animation. Taps outside the dialog cancel
 * it.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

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

public class LogoutConfirmDialog extends TPDialogFragment {

    /**
     * Must be set through setLogoutInterface before either button is tapped, because both click
     * handlers call it directly.
     */
    LogoutInterface logoutListener;

    @BindView(R.id.logout_logout)
    TextView logoutTxv;

    @BindView(R.id.logout_cancel)
    TextView cancelTxv;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the BottomDialog style is applied at creation; gravity, width and animation are set
        // later in initData.
        return new Dialog(getActivity(), R.style.BottomDialog);
    }

    public void setLogoutInterface(LogoutInterface logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_logout, container, false);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        // The title feature is requested before setContentView, because the platform requires
        // window features to be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_logout);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        // Changes to gravity and width have no effect on the window until setAttributes pushes the
        // attributes back.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // These listeners go on the bound TextViews, so this code relies on logoutTxv and
        // cancelTxv having been bound already.
        logoutTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutListener.onLogout();
            }
        });
        cancelTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutListener.onCancel();
            }
        });
    }

    /**
     * onLogout serves the logout button and onCancel the cancel button; dismissing the dialog is
     * left to the implementer.
     */
    public interface LogoutInterface {
        void onLogout();

        void onCancel();
    }
}
