/*
 * Dialog reporting an image that could not be used as an avatar; its back button notifies the
 * registered listener, which the crop screen uses to close itself, and then dismisses the dialog.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class CropAvatarInvalidDialogFragment extends TPDialogFragment {

    /**
     * Optional; when null the back button only dismisses the dialog.
     */
    private BackToSetLocationListener backListener;

    public CropAvatarInvalidDialogFragment() {
    }

    public static CropAvatarInvalidDialogFragment newInstance(){
        return new CropAvatarInvalidDialogFragment();
    }

    public interface BackToSetLocationListener {
        void onBackToSetLocationListener();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The dialog content is the dialog_invalid_picture layout, inflated with the given parent.
        return layoutInflater.inflate(R.layout.dialog_invalid_picture, viewGroup);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.invalid_picture_back_tv})
    void backToSetLocation(){
        if (backListener != null){
            backListener.onBackToSetLocationListener();
        }
        dismiss();
    }

    public void setBackToSetLocationListener(BackToSetLocationListener backListener){
        this.backListener = backListener;
    }

}
