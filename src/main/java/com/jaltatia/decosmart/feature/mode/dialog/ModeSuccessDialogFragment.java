/*
 * Shows a confirmation dialog whose text is a string resource formatted with a mode name, and
 * reports a press of its button to a listener. The mode name can arrive through setMode at any
 * time: it is either stored in a field and applied later in initData, or written straight into the
 * text view. The dialog can't be cancelled by the back key or an outside touch, so it closes
 * through the button handler, which dismisses before notifying the listener.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class ModeSuccessDialogFragment extends TPDialogFragment {

    @BindView(R.id.mode_success_hint_tv)
    TextView hintTv;

    /**
     * Optional; while null, a button press only dismisses the dialog.
     */
    ModeSuccessBtnClickListener listener;
    String mode;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mode_set_success, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        String format = getResources().getString(R.string.mode_active_success_detail);
        hintTv.setText(String.format(format, mode));
        // Together these two calls block both outside touches and the back key.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setListener(ModeSuccessBtnClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.mode_success_btn)
    public void onModeSuccessBtnClick() {
        dismiss();
        if (listener != null)
            listener.onSuccessBtnClick();
    }

    public void setMode(String mode) {
        // Before the view exists the text is applied later in initData()
        if (isActive) {
            String format = getResources().getString(R.string.mode_active_success_detail);
            hintTv.setText(String.format(format, mode));
        } else {
            this.mode = mode;
        }
    }

    public interface ModeSuccessBtnClickListener {
        void onSuccessBtnClick();
    }
}
