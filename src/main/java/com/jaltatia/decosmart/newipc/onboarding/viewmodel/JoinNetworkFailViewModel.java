/*
 * Fills six observable fields (title, hint, top icon, action title, detail text and a second icon)
 * with one of two sets of content for a failed network join. The choice depends on whether a Wi-Fi
 * problem is suspected. Images and the reset tips text that depend on the camera are taken from
 * DeviceModelUtil for the given DeviceModel. Every field is set in both branches, so calling
 * updateContent again fully replaces the previous content.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.iot.devices.common.DeviceModel;

public class JoinNetworkFailViewModel extends BaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableField<String> actionTitle = new ObservableField<>();
    public final ObservableField<String> detail = new ObservableField<>();
    public final ObservableField<Drawable> secondaryIcon = new ObservableField<>();

    public JoinNetworkFailViewModel(Application app) {
        super(app);
    }

    public void updateContent(DeviceModel deviceModel, boolean mayWifiIssue) {
        // Suspected Wi-Fi problem: asks the user to check the network and offers a camera reset,
        // using model-specific reset tips and a reset image.
        if (mayWifiIssue) {
            title.set(getApplication().getString(R.string.onboarding_new_ipc_check_your_network));
            hint.set(getApplication()
                    .getString(R.string.onboarding_new_ipc_check_your_network_hint));
            icon.set(getApplication().getResources().getDrawable(R.drawable.check_your_wifi));
            actionTitle.set(getApplication().getString(R.string.onBoarding_reset_camera_title));
            detail.set(getApplication().getString(DeviceModelUtil.getResetTipsText(deviceModel)));
            Drawable resetIcon = getApplication().getResources()
                    .getDrawable(DeviceModelUtil.getResetCameraImage(deviceModel));
            secondaryIcon.set(resetIcon);
        } else {
            title.set(getApplication()
                    .getString(R.string.onBoarding_fail_to_connect_try_new_location));
            hint.set(getApplication()
                    .getString(R.string.onboarding_new_ipc_change_location_tips));
            Drawable topIcon = getApplication().getResources()
                    .getDrawable(DeviceModelUtil.getChangePhoneLocationImage(deviceModel));
            icon.set(topIcon);
            actionTitle.set(getApplication().getString(R.string.onboarding_new_ipc_restart_camera));
            detail.set(getApplication().getString(R.string.onboarding_new_ipc_restart_camera_hint));
            Drawable detailIcon = getApplication().getResources()
                    .getDrawable(DeviceModelUtil.getRestartImage(deviceModel));
            secondaryIcon.set(detailIcon);
        }
    }
}
