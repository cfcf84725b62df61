/*
 * Connects EditAvatarActivity's annotated fields and click methods to views in its layout. Each
 * required view is looked up by id and cast, and the confirm, take-photo and select-photo views
 * are wired to selectAvatar, takePhoto and selectPhoto through DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can remove their listeners, then null the target's
 * fields; unbind may be called only once.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

public class EditAvatarActivity_ViewBinding implements Unbinder {
  private EditAvatarActivity target;

  private View confirmAvatarView;

  private View takePhotoView;

  private View selectPhotoView;

  public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_edit_avatar_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.edit_profile_confirm_avatar_btn, "field 'btn' and method 'selectAvatar'");
    target.btn = Utils.castView(view, R.id.edit_profile_confirm_avatar_btn, "field 'btn'", ImageView.class);
    // Kept so unbind can detach the listener later.
    confirmAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAvatar();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.edit_avatar_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mErrorBar = Utils.findRequiredViewAsType(source, R.id.edit_avatar_error_bar, "field 'mErrorBar'", ErrorBar.class);
    view = Utils.findRequiredView(source, R.id.edit_avatar_take_photo_btn, "field 'mTakePhotoBtn' and method 'takePhoto'");
    target.mTakePhotoBtn = Utils.castView(view, R.id.edit_avatar_take_photo_btn, "field 'mTakePhotoBtn'", Button.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    // No field is bound to this view, only its click method.
    view = Utils.findRequiredView(source, R.id.edit_avatar_select_photo_btn, "method 'selectPhoto'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    EditAvatarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn = null;
    target.mLoadingView = null;
    target.mErrorBar = null;
    target.mTakePhotoBtn = null;

    // Removing the listeners drops their references to target.
    confirmAvatarView.setOnClickListener(null);
    confirmAvatarView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
