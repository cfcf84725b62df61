/*
 * Binds and releases the view fields of DetectSettingActivity: the constructor looks up each view
 * by id in the given root view and assigns it to the activity's package-private field, and unbind
 * sets those fields back to null.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.modeDeviceChoose.DeviceChosenInModeLayout;

public class DetectSettingActivity_ViewBinding implements Unbinder {
    private DetectSettingActivity target;

    public DetectSettingActivity_ViewBinding(DetectSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, naming the
        // quoted field in the error, so the layout ids must match those in the @BindView
        // annotations.
        target.deviceChosenLayout = Utils.findRequiredViewAsType(source, R.id.mode_device_chosen, "field 'deviceChosenLayout'", DeviceChosenInModeLayout.class);
        target.configRegion = Utils.findRequiredViewAsType(source, R.id.config_region, "field 'configRegion'", FrameLayout.class);
        target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.mode_offline_layout, "field 'offlineLayout'", LinearLayout.class);
        target.wrongTips = Utils.findRequiredViewAsType(source, R.id.mode_wrong_tips, "field 'wrongTips'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.detect_setting_loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        DetectSettingActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.deviceChosenLayout = null;
        target.configRegion = null;
        target.offlineLayout = null;
        target.wrongTips = null;
        target.loadingView = null;
    }
}
