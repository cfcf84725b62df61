/*
 * Takes one schedule entry from the intent, lets the user change its days and its two times, and
 * returns the outcome to the caller. The times live in two string fields. The picker writes them
 * as two-digit "HH:mm", so comparing them as text orders them as clock times. showTimes runs after
 * every change: it redraws both times and decides again whether to show the next-day hint and
 * whether confirm is enabled. Days arrive as a boolean array, become day indexes for the week
 * view, and leave as a seven-slot array on confirm.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.scheduleWeekView.ScheduleWeekView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Edits one schedule: its days (index 0 is Sunday), start and end times ("HH:mm"). Extras in:
 * mode ("add" or "modify"), canPastMidnight, deletable (default true), startTime, endTime,
 * weekDayArr. Result: 100 added, 101 modified (with startTime, endTime, weekDayArr), 102 deleted.
 */
public class ScheduleEditActivity extends TPActivity {

    @BindView(R.id.schedule_edit_weekday_view)
    ScheduleWeekView weekdayView;
    @BindView(R.id.schedule_edit_start_time)
    TextView startTimeTv;
    @BindView(R.id.schedule_edit_end_time)
    TextView endTimeTv;
    @BindView(R.id.schedule_edit_delete)
    TextView deleteBtn;
    @BindView(R.id.item_schedule_next_day_tv)
    TextView nextDayTv;

    /**
     * True only for mode "add"; a missing or different mode counts as modify, which decides both
     * the delete button and the result code.
     */
    private boolean isAdd;
    /**
     * Keeps confirm enabled even when the end is not after the start.
     */
    private boolean canPastMidnight;
    private String startTime;
    private String endTime;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_schedule_edit);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isAdd = "add".equals(intent.getStringExtra("mode"));
        canPastMidnight = intent.getBooleanExtra("canPastMidnight", false);
        // Missing times default to the whole day, 00:00 to 23:59.
        startTime = SystemTools.padTimeString(valueOr(intent.getStringExtra("startTime"), "00:00"));
        endTime = SystemTools.padTimeString(valueOr(intent.getStringExtra("endTime"), "23:59"));
        // A missing array selects no day, because the loop condition checks for null. Example:
        // {false, true, false, ...} selects only index 1, Monday.
        boolean[] weekDays = (boolean[]) intent.getSerializableExtra("weekDayArr");
        List<Integer> days = new ArrayList<>();
        for (int day = 0; weekDays != null && day < weekDays.length; day++) {
            if (weekDays[day]) {
                days.add(day);
            }
        }
        weekdayView.setSelectedDays(days);
        // Delete is shown only when modifying and the caller allows it; deletable defaults to true
        // when absent.
        deleteBtn.setVisibility(!isAdd && intent.getBooleanExtra("deletable", true) ? View.VISIBLE : View.GONE);
        showTimes();
    }

    @Override
    protected void initListeners() {
    }

    private static String valueOr(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * An end before the start runs into the next day, which only a schedule that may pass midnight
     * can be confirmed with.
     */
    private void showTimes() {
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
        // Example: start "22:00" and end "06:00" compare greater, so the next-day hint is shown.
        boolean nextDay = startTime.compareTo(endTime) > 0;
        nextDayTv.setVisibility(nextDay ? View.VISIBLE : View.GONE);
        // Example: start 08:00 and end 08:00 compare as 0, not below it, so confirm is disabled
        // unless the schedule may pass midnight.
        findViewById(R.id.schedule_edit_confirm_btn).setEnabled(canPastMidnight || startTime.compareTo(endTime) < 0);
    }

    private void pickTime(String time, boolean isStart) {
        // Splits the current "HH:mm" so the picker opens at that time; the last argument, true,
        // selects the 24-hour picker.
        String[] parts = time.split(":");
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // Locale.US keeps ASCII digits, so the stored string can still be compared as text and
            // parsed by the split above.
            String picked = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (isStart) {
                startTime = picked;
            } else {
                endTime = picked;
            }
            showTimes();
        }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
    }

    @OnClick(R.id.schedule_edit_start_time)
    void onStartTimeClick() {
        pickTime(startTime, true);
    }

    @OnClick(R.id.schedule_edit_end_time)
    void onEndTimeClick() {
        pickTime(endTime, false);
    }

    @OnClick(R.id.schedule_edit_delete)
    void onDeleteClick() {
        // Delete answers with only the code and no data.
        setResult(102);
        finish();
    }

    @OnClick(R.id.schedule_edit_confirm_btn)
    void onConfirmBtnClick() {
        // Builds a fresh seven-slot array from the view's selected indexes, which must lie from 0
        // to 6. Example: a selection of [0, 6] marks Sunday and Saturday.
        boolean[] weekDays = new boolean[7];
        for (int day : weekdayView.getSelectedDays()) {
            weekDays[day] = true;
        }
        Intent data = new Intent();
        data.putExtra("startTime", startTime);
        data.putExtra("endTime", endTime);
        data.putExtra("weekDayArr", weekDays);
        // Add and modify both carry the times and days in the data.
        setResult(isAdd ? 100 : 101, data);
        finish();
    }
}
