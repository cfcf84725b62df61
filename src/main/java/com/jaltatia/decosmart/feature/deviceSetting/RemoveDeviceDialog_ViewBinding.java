/*
 * ButterKnife binder for RemoveDeviceDialog: the constructor finds the two text views in the
 * source view and writes them into the dialog's package-private fields, and unbind clears them
 * again.
 */
package com.jaltatia.decosmart.feature.deviceSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RemoveDeviceDialog_ViewBinding implements Unbinder {
    private RemoveDeviceDialog target;

    public RemoveDeviceDialog_ViewBinding(RemoveDeviceDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
        // broken layout fails here.
        target.removeDeviceTv = Utils.findRequiredViewAsType(source, R.id.device_setting_chose_remove_device, "field 'removeDeviceTv'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.device_setting_chose_cancel, "field 'cancelTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RemoveDeviceDialog target = this.target;
        if(target == null) {
            // A second unbind throws here, because the first call cleared the target reference.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.removeDeviceTv = null;
            target.cancelTv = null;
        }
    }
}
