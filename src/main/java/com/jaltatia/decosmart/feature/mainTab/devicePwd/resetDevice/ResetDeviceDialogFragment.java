/*
 * A dialog opened from the password dialog for the same device. It reads the MAC address from the
 * arguments and looks up the cached device context. The back and set-up buttons both just dismiss
 * it.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.resetDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.iot.context.DeviceContextImpl;

public class ResetDeviceDialogFragment extends TPDialogFragment {
    @BindView(R.id.deviceTypeImageView)
    ImageView deviceTypeImageView;

    private DeviceContextImpl deviceContext;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes the container as root, so the inflated layout is attached to it, unlike the
        // reboot dialog, which passes false.
        return inflater.inflate(R.layout.dialog_reset_device, container);
    }

    @Override
    protected void setupViews() {
        // Expects the argument key that InputPwdDialogFragment.doResetCamera writes.
        String macAddress = getArguments().getString("camera_mac_address");
        DeviceCacheManagerImpl cacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        deviceContext = cacheManager.getDevice(macAddress);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_action)
    public void doBackAction() {
        dismiss();
    }

    /**
     * Behaves the same as the back action: it only closes the dialog.
     */
    @OnClick(R.id.set_up_action)
    public void doSetUpAction() {
        dismiss();
    }
}
