/*
 * Wraps a Dialog with a title, a message and two buttons; the setters write to the view fields
 * directly, and onClick runs the matching listener before closing the dialog through dismiss(),
 * which checks the owning activity first.
 */
package com.jaltatia.decosmart.newipc.base;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

import java.lang.ref.WeakReference;

public class MessageDialog implements View.OnClickListener {
    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    private TextView titleView;
    private Dialog dialog;
    private ButtonListener positiveListener;
    private ButtonListener negativeListener;
    /**
     * Weak so this holder does not keep the activity alive; dismiss() reads it to decide whether
     * closing is still allowed.
     */
    private WeakReference<Activity> activityRef;
    private boolean hasNegativeBtn;

    public void setPositiveListener(ButtonListener btnCallback) {
        this.positiveListener = btnCallback;
    }

    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setNegListener(ButtonListener negListener) {
        this.negativeListener = negListener;
    }

    public void setHasNegativeBtn(boolean hasNegativeBtn) {
        this.hasNegativeBtn = hasNegativeBtn;
        if (negativeButton != null)
            negativeButton.setVisibility(View.GONE);
    }

    /**
     * A null title hides the title view; a later non-null text sets the text but does not make the
     * view visible again.
     */
    public void setTitleText(String text) {
        if (text == null) {
            titleView.setVisibility(View.GONE);
        } else
            titleView.setText(text);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void dismiss() {
        if (dialog == null)
            return;
        Activity activity = activityRef.get();
        // Closing is skipped when the activity is gone, destroyed or finishing, since the dialog's
        // window may no longer be attached.
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return;
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so it still sees the dialog open; the dialog closes
        // even when no listener is set.
        if (v.getId() == R.id.ok_btn) {
            if (positiveListener != null) {
                positiveListener.onAction();
            }

            dismiss();
        } else if (v.getId() == R.id.cancel_btn) {
            if (negativeListener != null)
                negativeListener.onAction();
            dismiss();
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The size is taken in scaled pixels, so it follows the user's font scale.
     */
    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface ButtonListener {
        void onAction();
    }

}
