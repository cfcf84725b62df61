/*
 * Shows the detail page for one camera and routes to its rename and firmware pages. onCreate binds
 * the layout to a DeviceDetailInfoViewModel, gives it the MAC and online flag from the launching
 * Intent, and starts its loading with getData. onStart refreshes the name from the view model's
 * repository and re-reads the cached firmware flag from FirmwareManager. The edit-name and
 * firmware-update buttons open the next page with the same "macAddress" extra, but only while the
 * device is online. onDestroy clears the view model's pending subscriptions.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityDeviceDetailInfoNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;

/**
 * Device info page
 */

public class DeviceDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityDeviceDetailInfoNewIpcBinding binding;
    private DeviceDetailInfoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_detail_info_new_ipc);
        // ViewModelProviders.of(this) returns the same instance after a configuration change, so
        // setMac and getData run again on it when the activity is recreated.
        viewModel = ViewModelProviders.of(this).get(DeviceDetailInfoViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener((view -> onNavigationClick(view)));
        // setMac must come before getData, because the image, component and repository lookups all
        // key on the MAC, and the offline path reads the DeviceContext that setMac looks up.
        viewModel.setMac(getIntent().getStringExtra("macAddress"));
        // A missing extra counts as offline: the view model then shows the cached device info, and
        // both buttons in onClick do nothing.
        viewModel.online.set(getIntent().getBooleanExtra("online", false));
        viewModel.getData();

    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start so that a rename made in the editor, or firmware installed, shows on return.
        viewModel.updateName();
        // and, back from the firmware page, whether an update is still offered
        FirmwareInfo firmware = FirmwareManager.getInstance().getFirmwareInfo(viewModel.getMac());
        // With no firmware info cached for this MAC, the flag keeps whatever value it had before.
        if (firmware != null) viewModel.hasFirmwareUpdate.set(firmware.hasFirmwareInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_name:
                // A tap while offline is ignored, with no message to the user.
                if (viewModel.online.get()) {
                    Intent intent = new Intent(this, DeviceNameEditorActivity.class);
                    intent.putExtra("macAddress", viewModel.getMac());
                    startActivity(intent);
                }
                break;
            case R.id.firmware_update:
                if (viewModel.online.get()) {
                    Intent firmwareIntent = new Intent(this, FirmwareUpdateNewIpcActivity.class);
                    firmwareIntent.putExtra("macAddress", viewModel.getMac());
                    startActivity(firmwareIntent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also stops the repeating firmware poll, which otherwise keeps firing after the page
        // is gone.
        viewModel.disposeRequests();
    }
}
