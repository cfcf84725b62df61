/*
 * Binds EditProfileActivity's view fields and click handlers from its layout and clears them on
 * unbind. Each field is looked up and cast to its declared type. The avatar image and the submit
 * button are both a field and a click target, the avatar label is only a click target, and both
 * avatar views call modifyAvatar. The click-target views are also kept here so unbind can detach
 * their listeners.
 */
package com.jaltatia.decosmart.feature.editProfile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    private View avatarImageView;

    private View submitBtnView;

    private View avatarTextView;

    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the text names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.edit_profile_avatar_iv, "field 'imageView' and method 'modifyAvatar'");
        // castView throws if the found view is not an ImageView, and its message names the field.
        target.imageView = Utils.castView(view, R.id.edit_profile_avatar_iv, "field 'imageView'", ImageView.class);
        avatarImageView = view;
        // The debouncing listener ignores a click that follows another too quickly, so one tap
        // opens a single avatar editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyAvatar();
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call for views used
        // only as fields.
        target.mErrorBar = Utils.findRequiredViewAsType(source, R.id.edit_profile_error_bar, "field 'mErrorBar'", ErrorBar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.edit_profile_loading_view, "field 'loadingView'", LoadingView.class);
        target.mNewNameInputLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_new_name_input_layout, "field 'mNewNameInputLayout'", MultiOperationInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_profile_submit_btn, "field 'mSubmitBtn' and method 'submitProfileInfo'");
        target.mSubmitBtn = Utils.castView(view, R.id.edit_profile_submit_btn, "field 'mSubmitBtn'", ImageButton.class);
        submitBtnView = view;
        // One tap submits once, because repeated clicks arriving too fast are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitProfileInfo();
            }
        });
        target.mChangePwdTv = Utils.findRequiredViewAsType(source, R.id.edit_profile_change_pwd_tv, "field 'mChangePwdTv'", TextView.class);
        // The avatar label has no field and only forwards clicks to modifyAvatar.
        view = Utils.findRequiredView(source, R.id.edit_profile_avatar_tv, "method 'modifyAvatar'");
        avatarTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled after the double-unbind check.
        EditProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.imageView = null;
        target.mErrorBar = null;
        target.loadingView = null;
        target.mNewNameInputLayout = null;
        target.mSubmitBtn = null;
        target.mChangePwdTv = null;

        // Only the three click targets had listeners set here, so only they are detached.
        avatarImageView.setOnClickListener(null);
        avatarImageView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        avatarTextView.setOnClickListener(null);
        avatarTextView = null;
    }
}
