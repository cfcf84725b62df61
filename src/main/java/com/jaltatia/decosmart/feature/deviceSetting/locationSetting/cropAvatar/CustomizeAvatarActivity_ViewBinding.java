/*
 * Binds the activity's toolbar and camera-button fields to views found in the given source layout.
 * It also wires the camera and album buttons to takePhoto and selectPhoto through debouncing click
 * listeners. Each lookup is required, so a missing id or a wrong view type fails while binding,
 * with a message naming the field or method. unbind clears the fields and listeners; a second call
 * throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class CustomizeAvatarActivity_ViewBinding implements Unbinder {
    private CustomizeAvatarActivity target;

    /**
     * Both button views are kept only so unbind can remove their click listeners.
     */
    private View cameraButtonView;
    private View albumButtonView;

    public CustomizeAvatarActivity_ViewBinding(final CustomizeAvatarActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error raised if the view is absent.
        view = Utils.findRequiredView(source, R.id.activity_customize_icon_camera_btn, "field 'mTakePhotoBtn' and method 'takePhoto'");
        target.mTakePhotoBtn = Utils.castView(view, R.id.activity_customize_icon_camera_btn, "field 'mTakePhotoBtn'", Button.class);
        cameraButtonView = view;
        // The debouncing listener ignores repeat taps in quick succession, so one burst of taps
        // starts the camera only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_customize_icon_album_btn, "method 'selectPhoto'");
        albumButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        CustomizeAvatarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.mTakePhotoBtn = null;

        cameraButtonView.setOnClickListener(null);
        cameraButtonView = null;
        albumButtonView.setOnClickListener(null);
        albumButtonView = null;
    }
}
