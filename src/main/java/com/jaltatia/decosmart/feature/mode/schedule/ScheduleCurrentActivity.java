/*
 * Lists a camera's schedules, lets the user add, edit, delete and toggle them, and writes the
 * edits to the device cache on leaving. initData resolves the device and its camera modules from
 * the MAC address extra. initListeners then shows any cached schedules and asks the presenter for
 * fresh ones, unless the caller set initState and a cache exists. Adding and editing go through
 * ScheduleEditActivity, and its result code picks the change that onActivityResult applies, with
 * selectedIndex recording which row was opened. Any change sets isScheduleChanged, which
 * onBackPressed reports to the caller and uses to decide whether to save.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.Schedule;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.swipeRecyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCurrentActivity extends TPMvpActivity
        implements ScheduleCurrentView, ScheduleSwipeAdapter.ItemScheduleListener {


    CameraModules cameraModules;
    DeviceContext deviceContext;
    @BindView(R.id.schedule_recycler_view)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.schedule_loading_view)
    LoadingView loadingView;
    /**
     * The same list instance is handed to the adapter; this class reads it for the size limit, for
     * row lookups and for saving.
     */
    List<Schedule> scheduleList;
    ScheduleSwipeAdapter adapter;
    String macAddress;
    /**
     * Row last opened from onItemClick, or -1 until then; edit and delete results apply to this
     * row.
     */
    int selectedIndex = -1;
    /**
     * Whether the camera's schedule module supports a span past midnight; passed on to the editor.
     */
    boolean canPastMidnight;
    boolean isScheduleChanged = false;
    /**
     * Caller's hint from the initState extra; when a cached list is present, it skips the initial
     * device fetch.
     */
    boolean initState;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_schedule);
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setContentInsetStartWithNavigation(0);
        toolBar.setTitle(R.string.mode_edit_schedule_list_title);
        toolBar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.drawable.back_button);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        scheduleList = new ArrayList<>();
        macAddress = getIntent().getStringExtra("macAddress");
        initState = getIntent().getBooleanExtra("initState", false);
        // The device is looked up in the cache by MAC address; its camera modules supply the
        // past-midnight flag and, later, the schedule limit.
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        cameraModules = LinkieManager.getInstance(AppContext.getUserContext()).getCameraModules(deviceContext);
        canPastMidnight = cameraModules.getSchedule().isSupportPastMidNight();
    }

    @Override
    protected void initListeners() {
        adapter = new ScheduleSwipeAdapter(this, scheduleList);
        swipeRecyclerView.setAdapter(adapter);
        Log.debug("scheduleList", scheduleList.toString());
        boolean isScheduleCacheExisted = false;
        // Each level (detect, scheduled, list) is checked, because any of them may be missing from
        // the cache.
        if (deviceContext.getDetect() != null && deviceContext.getDetect().getScheduled() != null && deviceContext.getDetect().getScheduled().getScheduleList() != null) {
            adapter.updateSchedules(deviceContext.getDetect().getScheduled().getScheduleList());
            adapter.notifyDataSetChanged();
            isScheduleCacheExisted = true;
        }
        adapter.setItemScheduleListener(this);
        // Only the case of initState true with a cached list skips the fetch. For example,
        // initState false with a cache still reloads from the device, and the cached rows stay
        // visible until onScheduleLoaded replaces them.
        if (!initState || !isScheduleCacheExisted) {
            ((ScheduleCurrentPresenter) presenter).loadSchedules(deviceContext);
            loadingView.show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Saving happens only on leaving the screen, and only if some add, edit, delete or toggle
        // occurred.
        if (isScheduleChanged) {
            ((ScheduleCurrentPresenter) presenter).saveSchedules(macAddress, scheduleList);
        }
        intent.putExtra("isScheduleChanged", isScheduleChanged);
        // The caller receives code 102 with the isScheduleChanged flag whether or not anything was
        // saved.
        setResult(102, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100: schedule added, 101: schedule modified, 102: schedule deleted
        if (resultCode == 100 || resultCode == 101) {
            // Add and modify results carry the same extras, so one Schedule is built for both; new
            // or edited schedules always come back enabled.
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            boolean[] weekDayArr = (boolean[]) data.getSerializableExtra("weekDayArr");
            Schedule schedule = new Schedule();
            schedule.setBeginTime(startTime);
            schedule.setEndTime(endTime);
            schedule.setWeekDay(convertWeekDays(weekDayArr));
            schedule.setEnable(true);
            if (resultCode == 100) {
                isScheduleChanged = true;
                adapter.addSchedule(schedule);
                adapter.notifyDataSetChanged();
                Log.debug("scheduleList", "onActivityResult" + scheduleList.toString());
            }
            if (resultCode == 101) {
                isScheduleChanged = true;
                // Replaces the row at selectedIndex, which onItemClick set before opening
                // the editor.
                adapter.replaceSchedule(selectedIndex, schedule);
                adapter.notifyItemChanged(selectedIndex);
            }
        } else if (resultCode == 102) {
            // Deletion relies on selectedIndex, set from the row that opened the editor.
            adapter.removeSchedule(selectedIndex);
            adapter.notifyDataSetChanged();
            isScheduleChanged = true;
        }
    }

    // Index 0 is Sunday, 6 is Saturday
    private ArrayList<String> convertWeekDays(boolean[] weekDays) {
        // Days are added in Sunday-first order, so {false,true,false,true,false,false,false} gives
        // [MON, WED]; a null array, or one whose length is not 7, gives null.
        if (weekDays != null && weekDays.length == 7) {
            ArrayList<String> result = new ArrayList<>();
            if (weekDays[0]) {
                result.add("SUN");
            }

            if (weekDays[1]) {
                result.add("MON");
            }

            if (weekDays[2]) {
                result.add("TUE");
            }

            if (weekDays[3]) {
                result.add("WED");
            }

            if (weekDays[4]) {
                result.add("THU");
            }

            if (weekDays[5]) {
                result.add("FRI");
            }

            if (weekDays[6]) {
                result.add("SAT");
            }

            return result;
        } else {
            return null;
        }
    }

    public ScheduleCurrentPresenter providePresenter() {
        return new ScheduleCurrentPresenter();
    }

    @Override
    public void onScheduleLoaded(List<Schedule> scheduleList) {
        loadingView.hide();
        adapter.updateSchedules(scheduleList);
        adapter.notifyDataSetChanged();
        Log.debug("scheduleList", "onGetSchedule" + scheduleList.toString());
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @OnClick(R.id.schedule_add_btn)
    public void onAddBtnClick() {
        // With a maximum of 10, adding is allowed at 9 rows and refused at 10, where a toast shows
        // the limit.
        int maxCount = cameraModules.getSchedule().getMaxSupportScheduleCount();
        if (scheduleList.size() < maxCount) {
            Intent intent = new Intent(this, ScheduleEditActivity.class);
            intent.putExtra("canPastMidnight", canPastMidnight);
            intent.putExtra("mode", "add");
            // Add and edit share request code 0; onActivityResult tells them apart by result code
            // alone.
            startActivityForResult(intent, 0);
        } else {
            CustomToast.makeToast(this, String.format(getResources().getString(R.string.Mode_edit_schedule_size), maxCount), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        Log.debug("scheduleList", scheduleList.toString());
        // Stored before launching, so the edit or delete result can find its row.
        selectedIndex = position;
        if (scheduleList.size() > 0) {
            Schedule schedule = scheduleList.get(position);
            Intent intent = new Intent(this, ScheduleEditActivity.class);
            intent.putExtra("canPastMidnight", canPastMidnight);
            intent.putExtra("mode", "modify");
            intent.putExtra("startTime", schedule.getBeginTime());
            intent.putExtra("endTime", schedule.getEndTime());
            intent.putExtra("weekDayArr", toWeekDayArray(schedule.getWeekDay()));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Inverse of convertWeekDays: [SUN, FRI] sets indices 0 and 5, unknown names are ignored, and
     * absent days stay false.
     */
    private boolean[] toWeekDayArray(List<String> weekDays) {
        boolean[] result = new boolean[7];
        if (weekDays.contains("MON")) {
            result[1] = true;
        }
        if (weekDays.contains("TUE")) {
            result[2] = true;
        }
        if (weekDays.contains("WED")) {
            result[3] = true;
        }
        if (weekDays.contains("THU")) {
            result[4] = true;
        }
        if (weekDays.contains("FRI")) {
            result[5] = true;
        }
        if (weekDays.contains("SAT")) {
            result[6] = true;
        }
        if (weekDays.contains("SUN")) {
            result[0] = true;
        }

        return result;
    }

    @Override
    public void onItemRemoved(int position) {
        // Only flags the change so that onBackPressed saves; this method does not touch the list.
        isScheduleChanged = true;
    }

    @Override
    public void onItemEnableChanged(int position, boolean isEnable) {
        // Edits the schedule object in the shared list directly, so the saved list carries the new
        // enable state.
        scheduleList.get(position).setEnable(isEnable);
        isScheduleChanged = true;
    }
}
