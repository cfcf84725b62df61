/*
 * Shows a dialog telling the user no camera is present, with cancel and go-to-setup buttons. Each
 * button closes the dialog first and then calls the matching method on the listener, if one was
 * set through setListener.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class ModeNoCameraDialogFragment extends TPDialogFragment{

    /**
     * Optional: when it is null, both buttons only close the dialog.
     */
    NoCamDialogListener listener;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_no_camera,container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.mode_no_camera_cancel_tv)
    void onCancelClick(){
        // Dismissal comes before the callback, so the listener runs with this dialog already
        // closing.
        dismiss();
        if (listener!=null){
            listener.onCancel();
        }
    }

    @OnClick(R.id.mode_no_cam_go_to_setup)
    void onGoToSetUpClick(){
        dismiss();
        if (listener!=null){
            listener.onGoToSetup();
        }
    }

    /**
     * Set this before the dialog is shown; the click handlers skip the callback when no
     * listener is set.
     */
    public void setListener(NoCamDialogListener listener) {
        this.listener = listener;
    }

    public interface NoCamDialogListener{
        void onCancel();
        void onGoToSetup();
    }
}
