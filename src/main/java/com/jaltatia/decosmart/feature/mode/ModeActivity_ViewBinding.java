/*
 * Binds the activity's four annotated view fields to views found by id under the given root view,
 * failing when a view is missing or of the wrong type; unbind later clears those fields again.
 */
package com.jaltatia.decosmart.feature.mode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.modeDeviceChoose.DeviceChosenInModeLayout;

public class ModeActivity_ViewBinding implements Unbinder {
    private ModeActivity activity;

    public ModeActivity_ViewBinding(ModeActivity target, View source) {
        this.activity = target;

        target.deviceChosenLayout = Utils.findRequiredViewAsType(source, R.id.mode_device_chosen, "field 'deviceChosenLayout'", DeviceChosenInModeLayout.class);
        target.configRegion = Utils.findRequiredViewAsType(source, R.id.config_region, "field 'configRegion'", FrameLayout.class);
        target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.mode_offline_layout, "field 'offlineLayout'", LinearLayout.class);
        target.wrongTips = Utils.findRequiredViewAsType(source, R.id.mode_wrong_tips, "field 'wrongTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ModeActivity target = this.activity;
        // A second unbind throws, because the first one nulls the stored activity reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.deviceChosenLayout = null;
        target.configRegion = null;
        target.offlineLayout = null;
        target.wrongTips = null;
    }
}
