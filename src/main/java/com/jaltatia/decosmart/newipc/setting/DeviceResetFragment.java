/*
 * Shows a device's reset screen, choosing the illustration from the device model. The model comes
 * from the device cache, looked up by the MAC address in the host activity's intent. The toolbar's
 * back navigation finishes the host activity.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceModel;

public class DeviceResetFragment extends BaseFragment {

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        View view = inflate.inflate(R.layout.fragment_device_reset, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        ImageView imageView = view.findViewById(R.id.reset_image);

        // With no attached activity there is no intent to read, so the image keeps whatever the
        // layout declares.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            String mac = intent.getStringExtra("macAddress");
            DeviceContext context = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
            // If no cached device matches the "macAddress" extra, the image likewise stays as the
            // layout declares it.
            if (context != null) {
                DeviceModel model = context.getModel();
                imageView.setImageResource(DeviceModelUtil.getResetImage(model));
            }
        }

        return view;
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }
}
