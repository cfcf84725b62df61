/*
 * Lets the user choose a device's light frequency mode: auto, 50 Hz or 60 Hz. On create, it
 * resolves the device's SettingsRepository and fetches the current frequency info. It then checks
 * the matching radio button and only after that attaches the change listener to the three buttons.
 * Picking a button sends the mode to the device with loading shown. On success the mode is written
 * to the repository cache and the screen closes; failures show an error dialog.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltatia.cameranetwork.model.LightFrequencyMode;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityLightAdjustBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

public class LightFrequencyActivity extends BaseActivity {

    private ActivityLightAdjustBinding binding;
    private LightFrequencyViewModel viewModel;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_adjust);
        viewModel = ViewModelProviders.of(this).get(LightFrequencyViewModel.class);
        // The MAC address must be set before loadRepository, which resolves the repository by it.
        viewModel.macAddress = getIntent().getStringExtra("macAddress");
        observeViewModel(ViewModelProviders.of(this).get(LightFrequencyViewModel.class));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.setViewmodel(viewModel);
        initCheckedChangeListener();
        loadRepository();
    }

    // The screen follows the view model through the binding's observable fields.
    private void observeViewModel(LightFrequencyViewModel viewModel) {
        binding.setViewmodel(viewModel);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void initCheckedChangeListener() {
        // The listener is built once and stored, so onRepositoryLoaded can attach the same
        // instance to all three buttons.
        checkedChangeListener = (buttonView, isChecked) -> onFrequencyChecked(buttonView, isChecked); 
    }

    private void onFrequencyChecked(CompoundButton buttonView, boolean isChecked) {
        // Each button reports both losing and gaining its check, so only the newly checked one
        // sends a request.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.auto:
                setFrequency(LightFrequencyMode.AUTO);
                break;
                case R.id.hz_50:
                setFrequency(LightFrequencyMode.FREQUENCY_50_HZ);
                break;
                case R.id.hz_60:
                setFrequency(LightFrequencyMode.FREQUENCY_60_HZ);
                break;
            }
        }
    }

    public void setFrequency(LightFrequencyMode mode) {
        viewModel.loading.set(true);
        // repository is assigned in onRepositoryLoaded, and the listeners that lead here are
        // attached only after that assignment.
        viewModel.repository.setLightFrequency(mode.getRaw())
                .subscribe(success -> onFrequencySet(mode, success), this::onFrequencyError);
    }

    private void onFrequencySet(LightFrequencyMode mode, Boolean ok) {
        viewModel.loading.set(false);
        // Any result other than TRUE, including null, counts as failure and keeps the screen open.
        if (!Boolean.TRUE.equals(ok)) {
            showErrorDialog(getString(R.string.general_failed));
            return;
        }
        // The cache is written only after the device confirmed, so it holds the mode actually
        // applied.
        viewModel.repository.getCache().setLightFrequencyMode(mode);
        finish();
    }

    private void onFrequencyError(Throwable throwable) {
        viewModel.loading.set(false);
        showErrorDialog(getString(R.string.general_failed));
    }

    private void loadRepository() {
        // Mapping back to the repository drops the info result, so onRepositoryLoaded runs only
        // after the frequency info request has succeeded. An error in either step shows the
        // failure dialog.
        SettingsRepository.getRepositoryForDevice(viewModel.macAddress)
                .flatMap(repository -> repository.getLightFrequencyInfo().map(loaded -> repository))
                .subscribe(this::onRepositoryLoaded,
                        throwable -> showErrorDialog(getString(R.string.general_failed)));
    }

    private void onRepositoryLoaded(SettingsRepository settingsRepository) {
        viewModel.repository = settingsRepository;

        LightFrequencyMode mode = settingsRepository.getCache().getLightFrequencyMode();
        // The initial button is checked before the listeners are attached, so showing the current
        // mode does not send a change back to the device.
        switch (mode) {

            case AUTO:
            binding.radioGroup.check(R.id.auto);
            break;
            case FREQUENCY_50_HZ:
            binding.radioGroup.check(R.id.hz_50);
            break;
            case FREQUENCY_60_HZ:
            binding.radioGroup.check(R.id.hz_60);
            break;
        }
        binding.autoButton.setOnCheckedChangeListener(checkedChangeListener);
        binding.hz60Button.setOnCheckedChangeListener(checkedChangeListener);
        binding.hz50Button.setOnCheckedChangeListener(checkedChangeListener);        
    }
}
