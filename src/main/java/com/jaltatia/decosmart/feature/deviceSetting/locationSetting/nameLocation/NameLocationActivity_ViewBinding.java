/*
 * Finds the eight views the naming screen uses in the source layout, stores them in the activity's
 * fields, and wires the submit button to saveAvatar through a debouncing click listener. Every
 * lookup is required: a missing id or a view of the wrong type fails while binding, with a message
 * naming the field. The constructor runs against a layout that has already been inflated. unbind
 * nulls all eight fields, removes the submit listener, and throws IllegalStateException if it is
 * called a second time.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class NameLocationActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared; unbind tests this before doing anything
     * else.
     */
    private NameLocationActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View submitButtonView;

    public NameLocationActivity_ViewBinding(final NameLocationActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mLocationAvatar = Utils.findRequiredViewAsType(source, R.id.activity_name_location_avatar_iv, "field 'mLocationAvatar'", ImageView.class);
        target.mLocationNameEt = Utils.findRequiredViewAsType(source, R.id.activity_name_location_et, "field 'mLocationNameEt'", EditText.class);
        target.mLocationNameInputLayout = Utils.findRequiredViewAsType(source, R.id.activity_name_location_input_layout, "field 'mLocationNameInputLayout'", MultiOperationInputLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_name_location_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mErrorBar = Utils.findRequiredViewAsType(source, R.id.activity_name_location_error_bar, "field 'mErrorBar'", ErrorBar.class);
        target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.activity_name_location_photo, "field 'mAvatarImage'", ImageView.class);
        // One lookup supplies both the button field and the click handler. The description string
        // names both in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.activity_name_location_submit_btn, "field 'locationNameButton' and method 'saveAvatar'");
        target.locationNameButton = Utils.castView(view, R.id.activity_name_location_submit_btn, "field 'locationNameButton'", ImageButton.class);
        submitButtonView = view;
        // The debouncing listener ignores a rapid second tap, so one burst of taps submits the
        // name once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        NameLocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind fails at the check above
        // instead of touching nulled views.
        this.target = null;

        target.toolbar = null;
        target.mLocationAvatar = null;
        target.mLocationNameEt = null;
        target.mLocationNameInputLayout = null;
        target.mLoadingView = null;
        target.mErrorBar = null;
        target.mAvatarImage = null;
        target.locationNameButton = null;

        // Removing the listener drops its reference to the activity through the captured target.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
