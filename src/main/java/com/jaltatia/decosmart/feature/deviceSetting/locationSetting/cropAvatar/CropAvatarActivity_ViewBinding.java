/*
 * Connects the annotated fields of CropAvatarActivity to views in its layout and routes crop
 * button clicks to cropBitmap, and unbind later clears all of it. Each lookup throws when the view
 * is missing or has the wrong type, and unbind throws if called a second time.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.cropImageView.UCropView;
import com.jaltatia.widget.loading.LoadingView;

public class CropAvatarActivity_ViewBinding implements Unbinder {
    private CropAvatarActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been cleared.
     */
    private View cropBtnView;

    public CropAvatarActivity_ViewBinding(CropAvatarActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.uCropView = Utils.findRequiredViewAsType(source, R.id.activity_crop_icon_ucv, "field 'uCropView'", UCropView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_crop_icon_loading_view, "field 'mLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.activity_crop_icon_crop_btn, "field 'mCropBtn' and method 'cropBitmap'");
        target.mCropBtn = Utils.castView(view, R.id.activity_crop_icon_crop_btn, "field 'mCropBtn'", ImageButton.class);
        cropBtnView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // starts one crop rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cropBitmap();
            }
        });
    }

    @Override
    public void unbind() {
        CropAvatarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.toolbar = null;
        target.uCropView = null;
        target.mLoadingView = null;
        target.mCropBtn = null;

        cropBtnView.setOnClickListener(null);
        cropBtnView = null;

    }
}
