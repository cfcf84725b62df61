package com.jaltatia.decosmart.newipc.setting.firmware;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentFirmwareUpdateNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.widget.customToast.CustomToast;

/**
 * Upgrade page: shows the newer firmware found for the camera and, on the upgrade button, starts
 * the upgrade and follows it until the camera reports the result. A failed upgrade shows a toast;
 * a finished one returns to the screen before. Its host must be FirmwareUpdateNewIpcActivity.
 */
public class FirmwareUpgradeFragment extends BaseFragment implements View.OnClickListener {

    private FirmwareUpdateViewModel viewModel;

    private FirmwareUpdateNewIpcActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FirmwareUpdateNewIpcActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFirmwareUpdateNewIpcBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_update_new_ipc, container, false);
        viewModel = ViewModelProviders.of(this).get(FirmwareUpdateViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        viewModel.updateResult.observe(this, this::onUpdateResult);
        viewModel.loadFirmware(activity.getMac());
        // Update chosen on the Live tab's forced-update dialog (its autoDownload): no second press
        if (activity.getUpgrade() && !viewModel.updating.get()) viewModel.startFirmwareUpdate();
        return binding.getRoot();
    }

    /** The binding hands this listener to the update controls only. */
    @Override
    public void onClick(View view) {
        if (!viewModel.updating.get()) {
            viewModel.startFirmwareUpdate();
        }
    }

    private void onUpdateResult(Event<Boolean> event) {
        Boolean success = event == null ? null : event.getContentIfNotHandled();
        if (success == null) return;
        if (success) {
            // the camera's info read again, so the screen before shows the version installed
            viewModel.queryDeviceInfo().subscribe(done -> activity.finish(), error -> activity.finish());
        } else {
            CustomToast.makeToast(activity, getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
