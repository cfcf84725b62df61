/*
 * Opened through start with a device id and a mode. It maps the view model's alert option to one
 * of three radio buttons, and maps each radio choice back to an option. Outside SCHEDULE_MODE the
 * alarm setting comes from the cache when the screen opens, and leaving the screen writes
 * viewModel.alarmSetting back to DetectionDataCache. A property callback on alertOptionText keeps
 * the radio group in step with the view model until onDestroy removes it.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityAlarmTypeBinding;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.mode.config.DeviceModeType;

/**
 * Chooses how the alarm alerts: sound, light or both. Like AlarmSoundActivity it gets its own
 * AlarmSettingViewModel, which talks to the camera in SCHEDULE_MODE and edits the cached setting of
 * a home/away mode otherwise.
 */
public class AlarmTypeActivity extends AppCompatActivity {

    private ActivityAlarmTypeBinding binding;
    private CameraServerContext cameraContext;
    private AlarmSettingViewModel viewModel;
    private Observable.OnPropertyChangedCallback alertOptionCallback;

    public static void start(Context from, String deviceId, DeviceModeType deviceMode) {
        Intent intent = new Intent(from, AlarmTypeActivity.class);
        // These extra keys must match the ones onCreate and onBackPressed read back.
        intent.putExtra("device_mac", deviceId);
        intent.putExtra("mode", deviceMode);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same instance survives a configuration change.
        viewModel = ViewModelProviders.of(this).get(AlarmSettingViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_type);
        binding.setListener(this::onCheckedChanged);
        binding.setViewModel(viewModel);
        viewModel.observeSettings(this);
        DeviceModeType deviceMode = (DeviceModeType) getIntent().getSerializableExtra("mode");
        // Looked up by the id extra and reused in both branches below and in onBackPressed.
        cameraContext = ModelAdapterUtils.getServerContextById(getIntent().getStringExtra("device_mac"));
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            viewModel.fetchSettings(cameraContext);
        } else {
            viewModel.loadAlarmSetting(cameraContext.getId(), deviceMode);
            // The cached setting is already loaded here, so the radio group is set straight away;
            // in SCHEDULE_MODE the selection arrives later through the alertOptionText callback.
            binding.radioGroup.check(checkedIdOf(viewModel.getAlertOption()));
        }
        observeAlertOption();
        // Sent through onBackPressed, so toolbar back and system back both save the cached
        // setting.
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(deviceMode, view));
    }

    private void onNavigationClick(DeviceModeType deviceMode, View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DeviceModeType deviceMode = (DeviceModeType) getIntent().getSerializableExtra("mode");
        // SCHEDULE_MODE edits are not written to the cache here; every other mode replaces the
        // alarm part of that mode's cached setting.
        if (deviceMode != DeviceModeType.SCHEDULE_MODE) {
            DetectionDataCache.getInstance().saveAlarmSetting(cameraContext.getId(), deviceMode, viewModel.alarmSetting);
        }
        super.onBackPressed();
    }

    private void observeAlertOption() {
        alertOptionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                binding.radioGroup.check(checkedIdOf(viewModel.getAlertOption()));
            }
        };
        viewModel.alertOptionText.addOnPropertyChangedCallback(alertOptionCallback);
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate ended before observeAlertOption ran.
        if (alertOptionCallback != null) {
            viewModel.alertOptionText.removeOnPropertyChangedCallback(alertOptionCallback);
        }
        super.onDestroy();
    }

    /**
     * Any option other than LIGHT or BOTH, null included, selects the sound button. For example,
     * BOTH gives R.id.sound_light.
     */
    private static int checkedIdOf(AlarmSettingViewModel.AlertOption alertOption) {
        if (alertOption == AlarmSettingViewModel.AlertOption.LIGHT) {
            return R.id.light;
        } else if (alertOption == AlarmSettingViewModel.AlertOption.BOTH) {
            return R.id.sound_light;
        }
        return R.id.sound;
    }

    private void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // SOUND is the default, so R.id.sound and any id not listed below, such as -1 when the
        // group is cleared, both give SOUND.
        AlarmSettingViewModel.AlertOption alertOption = AlarmSettingViewModel.AlertOption.SOUND;
        switch (checkedId) {
            case R.id.light:
                alertOption = AlarmSettingViewModel.AlertOption.LIGHT;
                break;
            case R.id.sound_light:
                alertOption = AlarmSettingViewModel.AlertOption.BOTH;
                break;
        }
        viewModel.setAlertOption(alertOption);
    }
}
