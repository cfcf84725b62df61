/*
 * Shows a camera's alarm settings and lets the user choose all-day or custom alarm hours. It also
 * opens the sound screen, the type screen and a schedule editor. The mode extra picks one of two
 * paths: in schedule mode AlarmSettingViewModel fetches from the camera and sends each change
 * there, and otherwise the setting is read from and written to DetectionDataCache. A radio group
 * mirrors customScheduleEnabled, and its changes call enableSchedule or disableSchedule. The
 * editor's result is turned from a weekday boolean array back into a day list and saved through
 * the view model.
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

import com.jaltatia.cameranetwork.business.model.AlarmSchedule;
import com.jaltatia.cameranetwork.model.BitwiseWeekDay;
import com.jaltatia.cameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityAlarmSettingBinding;
import com.jaltatia.decosmart.feature.mode.schedule.ScheduleEditActivity;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.mode.config.DeviceModeType;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingActivity extends AppCompatActivity {
    /**
     * Fixed order of all weekdays: index i here is position i in the boolean arrays passed to and
     * from the schedule editor, so both conversions below depend on this order.
     */
    private static List<BitwiseWeekDay> allWeekDays = BitwiseWeekDayUtils.getAllDays();
    private ActivityAlarmSettingBinding binding;
    private AlarmSettingViewModel viewModel;
    private CameraServerContext cameraContext;
    private DeviceModeType deviceMode;
    /**
     * Set only in schedule mode by syncCheckedItem and removed in onDestroy, because the view
     * model survives a configuration change and would otherwise keep this activity's binding.
     */
    private Observable.OnPropertyChangedCallback scheduleCallback;

    public static void start(Context from, String deviceId, DeviceModeType deviceModeType) {
        Intent intent = new Intent(from, AlarmSettingActivity.class);
        intent.putExtra("device_mac", deviceId);
        intent.putExtra("mode", deviceModeType);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_setting);
        // Scoped to this activity, so AlarmSoundActivity gets a separate instance; in cache mode
        // DetectionDataCache is what carries edits between the two screens.
        viewModel = ViewModelProviders.of(this).get(AlarmSettingViewModel.class);
        binding.setListener(this::onClick);
        binding.setCheckedChangeListener(this::onCheckedChanged);
        binding.setViewModel(viewModel);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        String deviceMac = getIntent().getStringExtra("device_mac");
        deviceMode = (DeviceModeType) getIntent().getSerializableExtra("mode");
        cameraContext = ModelAdapterUtils.getServerContextById(deviceMac);
        // The context's id, not the mac from the intent, is the key for every cache read and
        // write.
        viewModel.setDeviceId(cameraContext.getId());

        // observeSettings must come before the fetch: it switches the view model to the camera
        // path for enableSchedule and disableSchedule and attaches applySetting to the fetched
        // data.
        if (deviceMode == DeviceModeType.SCHEDULE_MODE) {
            viewModel.observeSettings(this);
            viewModel.fetchScheduleSettings(cameraContext);
            syncCheckedItem();
        } else {
            // The cache read is synchronous, so customScheduleEnabled already holds the loaded
            // value when the radio button is picked.
            viewModel.loadAlarmSetting(cameraContext.getId(), deviceMode);

            int checkedId = viewModel.customScheduleEnabled.get() ? R.id.custom_item : R.id.all_day_item;
            binding.radioGroup.check(checkedId);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Child screens save their edits to the cache when left, so coming back reloads it;
        // schedule mode gets updates through the observed LiveData instead.
        if (deviceMode != DeviceModeType.SCHEDULE_MODE) {
            viewModel.loadAlarmSetting(cameraContext.getId(), deviceMode);
        }
    }

    @Override
    protected void onDestroy() {
        if (scheduleCallback != null) {
            viewModel.customScheduleEnabled.removeOnPropertyChangedCallback(scheduleCallback);
            scheduleCallback = null;
        }
        super.onDestroy();
    }

    private void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // schedule stays null until a setting is loaded, so the initial all-day check in
        // syncCheckedItem, or any check before data arrives, sends no request.
        if (viewModel.schedule == null) return;
        switch (checkedId) {
            case R.id.all_day_item:
                viewModel.disableSchedule();
                break;
            case R.id.custom_item:
                viewModel.enableSchedule();
                break;
            default:
                break;
        }
    }

    private void syncCheckedItem() {
        binding.radioGroup.check(R.id.all_day_item);
        scheduleCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                int checkedId = viewModel.customScheduleEnabled.get() ? R.id.custom_item : R.id.all_day_item;
                binding.radioGroup.check(checkedId);
            }
        };
        viewModel.customScheduleEnabled.addOnPropertyChangedCallback(scheduleCallback);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_type:
                AlarmTypeActivity.start(this, cameraContext.getMac(), deviceMode);
                break;
            case R.id.alarm_sound_type:
                AlarmSoundActivity.start(this, cameraContext.getMac(), deviceMode);
                break;
            case R.id.item_schedule_container:
                openScheduleEditor();
                break;
        }
    }

    /**
     * Does nothing until a schedule is loaded, because getSchedule returns null before that.
     * The result comes back in onActivityResult.
     */
    public void openScheduleEditor() {
        Intent intent = new Intent(this, ScheduleEditActivity.class);
        intent.putExtra("canPastMidnight", true);
        intent.putExtra("mode", "modify");
        intent.putExtra("deletable", false);
        intent.putExtra("startTime", viewModel.startTime.get());
        intent.putExtra("endTime", viewModel.endTime.get());

        AlarmSchedule schedule = viewModel.getSchedule();
        if (schedule == null) return;
        intent.putExtra("weekDayArr", toBooleanArray(schedule.getDays()));
        startActivityForResult(intent, 10001);
    }

    private boolean[] toBooleanArray(List<BitwiseWeekDay> days) {
        // Example: if days holds only allWeekDays.get(0) and allWeekDays.get(2), the result is
        // true, false, true and false in every other slot; a day not in allWeekDays is dropped.
        boolean[] array = new boolean[allWeekDays.size()];
        for (int i = 0; i < allWeekDays.size(); i++) {
            array[i] = days.contains(allWeekDays.get(i));
        }
        return array;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; 10001 is the one request this activity starts for a
        // result.
        if (resultCode == 101) {
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            boolean[] selectedDays = (boolean[]) data.getSerializableExtra("weekDayArr");
            // Always saved as enabled. The view model parses the HH:mm strings and sends the
            // schedule to the camera in schedule mode, or stores it in the cache otherwise.
            viewModel.saveSchedule(true, startTime, endTime, toWeekDayList(selectedDays));
            // onRestart read the cache before this result came; the saved schedule is shown from it
            if (deviceMode != DeviceModeType.SCHEDULE_MODE) {
                viewModel.loadAlarmSetting(cameraContext.getId(), deviceMode);
            }
        }
    }

    private List<BitwiseWeekDay> toWeekDayList(boolean[] selectedDays) {
        List<BitwiseWeekDay> days = new ArrayList<>();
        // A null array, or one whose length differs from allWeekDays, gives an empty list, so the
        // schedule is saved with no days rather than with days in the wrong slots.
        if (selectedDays != null && selectedDays.length == allWeekDays.size()) {
            for (int i = 0; i < selectedDays.length; i++) {
                if (selectedDays[i]) {
                    days.add(allWeekDays.get(i));
                }
            }
        }
        return days;
    }
}
