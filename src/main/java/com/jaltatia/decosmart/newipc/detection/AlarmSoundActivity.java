/*
 * Lets the user choose the alarm sound, ALARM or NOTICE, from a radio group backed by this
 * screen's own AlarmSettingViewModel. In schedule mode it fetches a session and sends each choice
 * to the camera. Otherwise it loads the cached setting, edits it in memory and saves it when the
 * screen is left by back. Changes to soundTypeText move the radio selection to match the view
 * model's sound type.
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

import com.jaltatia.cameranetwork.model.AlarmSoundType;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityAlarmSoundBinding;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.mode.config.DeviceModeType;

public class AlarmSoundActivity extends AppCompatActivity {

    private ActivityAlarmSoundBinding binding;
    private CameraServerContext cameraContext;
    private AlarmSettingViewModel viewModel;
    private Observable.OnPropertyChangedCallback soundOptionCallback;

    public static void start(Context from, String deviceId, DeviceModeType deviceMode) {
        Intent intent = new Intent(from, AlarmSoundActivity.class);
        intent.putExtra("device_mac", deviceId);
        intent.putExtra("mode", deviceMode);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AlarmSettingViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_sound);
        binding.setListener(this::onCheckedChanged);
        binding.setViewModel(viewModel);
        // Called in both modes and marks the view model as schedule mode; in cache mode
        // loadAlarmSetting below sets the mode from the extra again, so these two calls must stay
        // in this order.
        viewModel.observeSettings(this);
        DeviceModeType deviceMode = (DeviceModeType) getIntent().getSerializableExtra("mode");
        cameraContext = ModelAdapterUtils.getServerContextById(getIntent().getStringExtra("device_mac"));
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            // fetchSettings only builds the repository and posts its setting; applySetting then
            // sets soundTypeText, and the callback uses it to check the right button.
            viewModel.fetchSettings(cameraContext);
        } else {
            viewModel.loadAlarmSetting(cameraContext.getId(), deviceMode);

            // Any sound type other than NOTICE selects the alarm button.
            int checkedId = R.id.alarm;
            switch (viewModel.getSoundOption()) {
                case ALARM:
                    checkedId = R.id.alarm;
                    break;
                case NOTICE:
                    checkedId = R.id.notice;
                    break;
            }
            binding.radioGroup.check(checkedId);
        }
        observeSoundOption();
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(deviceMode, view));
    }

    private void onNavigationClick(DeviceModeType deviceMode, View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DeviceModeType deviceMode = (DeviceModeType) getIntent().getSerializableExtra("mode");
        if (deviceMode != DeviceModeType.SCHEDULE_MODE) {
            // In cache mode the edit lives only in viewModel.alarmSetting until leaving the screen,
            // by the toolbar or the system back, saves it. AlarmSettingActivity reloads the cache
            // in onRestart.
            DetectionDataCache.getInstance().saveAlarmSetting(cameraContext.getId(), deviceMode, viewModel.alarmSetting);
        }
        super.onBackPressed();
    }

    private void observeSoundOption() {
        soundOptionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                int checkedId = R.id.alarm;
                switch (viewModel.getSoundOption()) {
                    case ALARM:
                        checkedId = R.id.alarm;
                        break;
                    case NOTICE:
                        checkedId = R.id.notice;
                        break;
                }
                binding.radioGroup.check(checkedId);
            }
        };
        // Watches soundTypeText rather than the sound type, which is a plain field with no change
        // events; the load methods set both together.
        viewModel.soundTypeText.addOnPropertyChangedCallback(soundOptionCallback);
    }

    @Override
    protected void onDestroy() {
        // Removed because the view model survives a configuration change, and the new activity
        // instance adds its own callback.
        if (soundOptionCallback != null) {
            viewModel.soundTypeText.removeOnPropertyChangedCallback(soundOptionCallback);
        }
        super.onDestroy();
    }

    private void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id that matches neither button falls back to ALARM.
        AlarmSoundType soundType = AlarmSoundType.ALARM;
        switch (checkedId) {
            case R.id.alarm:
                soundType = AlarmSoundType.ALARM;
                break;
            case R.id.notice:
                soundType = AlarmSoundType.NOTICE;
                break;
        }
        // In schedule mode this needs the repository that fetchSettings builds to exist already.
        viewModel.setSoundOption(soundType);
    }
}
