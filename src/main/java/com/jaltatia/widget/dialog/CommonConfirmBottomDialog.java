/*
 * Shows a two-choice dialog anchored to the bottom of the screen, with a tip line and two tappable
 * texts whose strings are supplied by the caller. The setters only store the strings and the
 * callback; initData later configures the dialog window and copies the stored strings into the
 * bound TextViews, so text set after initData has run is not shown. A tap on textView1 is reported
 * as onConfirm and a tap on textView2 as onCancel. With no callback set, both taps do nothing.
 */
package com.jaltatia.widget.dialog;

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
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class CommonConfirmBottomDialog extends TPDialogFragment {

    private String tips;
    private String text1;
    private String text2;

    private CommonConfirmBottomDialogCallback clickCallback;

    public interface CommonConfirmBottomDialogCallback {
        void onConfirm();
        void onCancel();
    }

    @BindView(R.id.tipsTextView)
    TextView tipsTextView;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style gives the window its base look; placement and animation are set
        // later in initData.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        return dialog;
    }

    public void setClickCallback(CommonConfirmBottomDialogCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_bottom_dialog, container, false);
    }

    @Override
    protected void setupViews() {}

    @Override
    protected void initData() {
        Dialog dialog = getDialog();
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_common_bottom_dialog);
        // Lets a tap outside the sheet dismiss it without either callback being called.
        dialog.setCanceledOnTouchOutside(true);

        // 设置window属性
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        // Gravity BOTTOM with a MATCH_PARENT width pins the dialog to the bottom edge at full
        // screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        textView1.setText(text1);
        textView2.setText(text2);
        tipsTextView.setText(tips);
    }

    @OnClick(R.id.textView1)
    public void doClickTextView1() {
        if (null != clickCallback) {
            clickCallback.onConfirm();
        }
    }

    @OnClick(R.id.textView2)
    public void doClickTextView2() {
        if (null != clickCallback) {
            clickCallback.onCancel();
        }
    }

}
