/*
 * Edits a device's on-screen display settings: an enable switch and a custom text. The view model
 * loads the current config from the network on create. The save button checks the text and, if
 * anything changed, writes both values through the device's SettingsRepository, updates the cache
 * and closes. Editing the text hides the error bar once the text becomes valid.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jaltatia.cameranetwork.model.OptionSwitch;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityOsdNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.widget.customToast.CustomToast;

public class OsdActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private ActivityOsdNewIpcBinding binding;
    private OsdViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_osd_new_ipc);
        viewModel = ViewModelProviders.of(this).get(OsdViewModel.class);
        viewModel.macAddress = getIntent().getStringExtra("macAddress");

        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        viewModel.getDataFromNetwork();

        binding.editText.addTextChangedListener(this);

    }


    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.osd_info_save:
                binding.errorBar.hide();
                // With no changes, save just closes the screen without any network call.
                if (viewModel.hasChanges()) {
                    // Only digits, ASCII letters, hyphen and space are accepted. For example,
                    // "Cam-01" is saved, while "Cam_01" shows the error bar.
                    if (viewModel.isValidName(binding.editText.getText().toString())) {
                        saveOsdInfo();
                    } else {
                        binding.errorBar.show(R.string.osd_customized_info_character_error);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    public void saveOsdInfo() {
        viewModel.loading.set(true);
        // An empty name is sent as a single space. OsdViewModel turns a stored " " back into ""
        // when loading, so an empty field survives the save and reload.
        String name = viewModel.osdName.get().length() == 0 ? " " : viewModel.osdName.get();
        SettingsRepository.getRepositoryForDevice(viewModel.macAddress)
                .subscribe(settingsRepository -> saveOsdInfoToRepository(name, settingsRepository));
    }

    private void saveOsdInfoToRepository(String finalName, SettingsRepository repository) {
        repository.setOsd(viewModel.enableSwitch.get(), finalName)
                .subscribe(success -> onOsdSaved(finalName, success), this::onOsdSaveError);
    }

    private void onOsdSaved(String finalName, Boolean success) {
        // A result other than TRUE, including null, takes the error path with a null throwable,
        // which onOsdSaveError does not read.
        if (!Boolean.TRUE.equals(success)) {
            onOsdSaveError(null);
            return;
        }
        viewModel.loading.set(false);
        // The cache gets the same space-substituted name that was sent to the device, which is the
        // form loadOsdConfig expects to find.
        viewModel.getRepository().getCache().setOsdConfig(new OsdInfoCache(viewModel.enableSwitch.get() ? OptionSwitch.ON : OptionSwitch.OFF, finalName));
        finish();
    }

    private void onOsdSaveError(Throwable throwable) {
        viewModel.loading.set(false);
        CustomToast.makeToast(this, getString(R.string.general_failed), 0)
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only hides the error; invalid text shows no error until save is pressed.
        if (viewModel != null && viewModel.isValidName(binding.editText.getText().toString())) {
            binding.errorBar.hide();
        }
    }
}
