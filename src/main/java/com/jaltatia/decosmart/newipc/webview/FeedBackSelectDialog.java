package com.jaltatia.decosmart.newipc.webview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

/**
 * Dialog to choose take photo or select photo from gallery
 * */

public class FeedBackSelectDialog extends TPDialogFragment {

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feedback_select_pic, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is optional; super runs before it is notified.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Cancelling a dialog also dismisses it, so a listener may get onCancelled followed by
     * onDismissed.
     */
    public interface OnSelectDialogListener {
        void onTakePhoto();
        void onSelectPhoto();
        void onCancelled();
        void onDismissed();
    }

    private OnSelectDialogListener listener;

    /**
     * With no listener set, the photo buttons only call dismiss().
     */
    public void setListener(OnSelectDialogListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.feed_back_take_photo_btn)
    public void takePhoto() {
        if (listener != null) {
            listener.onTakePhoto();
        }
        // The listener is notified before the dialog is dismissed.
        dismiss();
    }

    @OnClick(R.id.feed_back_select_photo_btn)
    public void selectPhoto() {
        if (listener != null) {
            listener.onSelectPhoto();
        }
        dismiss();
    }

}
