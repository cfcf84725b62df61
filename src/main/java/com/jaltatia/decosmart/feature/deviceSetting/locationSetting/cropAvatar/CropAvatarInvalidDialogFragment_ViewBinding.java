/*
 * Wires the back text of the invalid-picture dialog to backToSetLocation through a debouncing
 * click listener and removes that listener again in unbind, which throws if the bindings were
 * already cleared.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class CropAvatarInvalidDialogFragment_ViewBinding implements Unbinder {
    private CropAvatarInvalidDialogFragment target;

    private View backView;

    public CropAvatarInvalidDialogFragment_ViewBinding(final CropAvatarInvalidDialogFragment target, View source) {
        this.target = target;

        // Only a click handler is bound here; the fragment keeps no field for this view, so it is
        // held locally for unbind.
        View view = Utils.findRequiredView(source, R.id.invalid_picture_back_tv, "method 'backToSetLocation'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToSetLocation();
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }

}
