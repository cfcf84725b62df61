/*
 * Connects CropAvatarActivity's annotated fields to views in its layout and routes crop-button
 * clicks to submitAvatar. The constructor looks up each view by id, casts it and stores it on the
 * target. It keeps the crop button so unbind can remove its listener.
 */
package com.jaltatia.decosmart.feature.editProfile.cropAvatar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.cropImageView.UCropView;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

public class CropAvatarActivity_ViewBinding implements Unbinder {
  private CropAvatarActivity target;

  private View cropBtnView;

  public CropAvatarActivity_ViewBinding(final CropAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.uCropView = Utils.findRequiredViewAsType(source, R.id.crop_avatar_ucv, "field 'uCropView'", UCropView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.crop_avatar_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mErrorBar = Utils.findRequiredViewAsType(source, R.id.crop_avatar_error_bar, "field 'mErrorBar'", ErrorBar.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.crop_avatar_profile_photo, "field 'mAvatarImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.crop_avatar_crop_btn, "field 'mCropBtn' and method 'submitAvatar'");
    target.mCropBtn = Utils.castView(view, R.id.crop_avatar_crop_btn, "field 'mCropBtn'", ImageButton.class);
    cropBtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap does
    // not start two crops and uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    CropAvatarActivity target = this.target;
    // unbind works once; a second call throws rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uCropView = null;
    target.mLoadingView = null;
    target.mErrorBar = null;
    target.mAvatarImage = null;
    target.mCropBtn = null;

    // Removing the listener stops the button from holding the activity through the click handler.
    cropBtnView.setOnClickListener(null);
    cropBtnView = null;
  }
}
