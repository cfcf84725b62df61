/*
 * Lets the user rename a camera. onCreate gives the DeviceNameEditorViewModel the MAC from the
 * Intent and starts its settings load before binding. It then observes three LiveData streams of
 * Event: error messages become toasts, loading flags show or hide the spinner, and a true close
 * event finishes the activity. Save trims the text field and passes it to the view model, which
 * validates the name and sends it to the device.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.databinding.ActivityDeviceNameEditorBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.widget.customToast.CustomToast;

/**
 * Device name editor page
 */

public class DeviceNameEditorActivity extends BaseActivity implements View.OnClickListener {

    private ActivityDeviceNameEditorBinding binding;

    private DeviceNameEditorViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_name_editor);
        viewModel = ViewModelProviders.of(this).get(DeviceNameEditorViewModel.class);
        // Must be set before loadSettings, which uses it to find the device's settings repository.
        viewModel.macAddress = getIntent().getStringExtra("macAddress");
        viewModel.loadSettings();
        binding.setViewModel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener((view -> onNavigationClick(view)));
        observeViewModel();
    }

    private void onNavigationClick(View view) {
        finish();
    }


    private void observeViewModel() {
        // Observing with this activity as owner ties each stream to its lifecycle, so no removal
        // is needed in onDestroy.
        viewModel.errorEvent.observe(this, message -> showToast(message));
        viewModel.loadingEvent.observe(this, loading -> setLoading(loading));
        viewModel.closeEvent.observe(this, finishEvent -> finishOnSuccess(finishEvent));
    }

    private void showToast(Event message) {
        assert (message != null);
        // Nothing is shown when getContentIfNotHandled returns null.
        CharSequence text = (CharSequence) message.getContentIfNotHandled();
        if (text != null) {
            CustomToast.makeToast(this, text, 0).show();
        }
    }

    private void setLoading(Event loadingEvent) {
        assert (loadingEvent != null);
        Boolean isLoading = (Boolean) loadingEvent.getContentIfNotHandled();
        // Null content hides the spinner just as false does.
        if (isLoading != null && isLoading) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void finishOnSuccess(Event closeEvent) {
        assert (closeEvent != null);
        Boolean isFinished = (Boolean) closeEvent.getContentIfNotHandled();
        // Only a true value closes the page; false or null is ignored.
        if (isFinished != null && isFinished) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:

                // The analytics event is sent before validation, so it is recorded even when the
                // name is then rejected.
                trackNameChange();
                // Trimming makes a name of spaces only empty, which isValidName rejects with the
                // length error.
                String newName = binding.nameEditText.getText().toString().trim();
                viewModel.setDeviceName(newName);
                break;
        }

    }

    private void trackNameChange() {

        FirebaseAnalyticsUtils.getInstance().sendEvent("settings", "change_device_name", viewModel.macAddress);
    }
}
