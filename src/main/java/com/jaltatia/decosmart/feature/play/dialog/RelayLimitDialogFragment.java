/*
 * Shows a message with cancel and continue buttons and reports the choice to an optional
 * RelayLimitListener. The message can be set before or after the view exists: setMessage stores
 * it, and createView applies whatever was stored. A separate OnDismissListener is held here rather
 * than on the Dialog. onDismiss calls it after the base class has handled the dismissal.
 */
package com.jaltatia.decosmart.feature.play.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.decosmart.newipc.utils.TextSizeUtilKt;

public class RelayLimitDialogFragment extends TPDialogFragment {

    /**
     * Kept so initData can pass the inflated root to TextSizeUtilKt.adjustTextSize after
     * createView.
     */
    View rootView;

    private TextView messageView;
    private String message;
    private RelayLimitListener listener;

    private DialogInterface.OnDismissListener dismissListener;


    public interface RelayLimitListener {
        void onCancel();

        void onContinue();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_relay_limit, container);
        this.messageView = (TextView) rootView.findViewById(R.id.message);
        // Applies any message set before the view was created; a null message leaves the view with
        // no text.
        messageView.setText(message);

        return rootView;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        TextSizeUtilKt.adjustTextSize(true, rootView, R.id.continue_action, new int[]{
                R.id.cancel_action
        });
    }

    public void setMessage(String message) {
        this.message = message;
        // Before createView, messageView is null, so the text is only stored and applied later.
        if (this.messageView != null) {
            messageView.setText(this.message);
        }
    }

    /**
     * dismiss() runs before the listener, and with no listener only dismiss() runs.
     */
    @OnClick(R.id.cancel_action)
    void doCancel() {
        this.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.continue_action)
    void doContinue() {
        // Same order as doCancel: the dialog closes first, then onContinue fires.
        this.dismiss();
        if (listener != null) {
            listener.onContinue();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs first, then the stored listener receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnRelayLimitListener(RelayLimitListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

}
