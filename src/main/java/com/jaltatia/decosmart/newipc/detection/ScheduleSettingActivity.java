/*
 * Screen for viewing and editing a camera's weekly recording schedule. onCreate sets up the data
 * binding and loads the plans for the device whose MAC arrives in the intent. Each plan list the
 * view model publishes is shown in the custom setting view, and view-model messages appear as
 * toasts. The right button toggles edit mode, checking a per-day period limit when leaving it,
 * while the select-all and clear-all buttons fill or empty the week. Back discards edits while
 * editing; otherwise it may show one of several exit dialogs that can enable motion detection or
 * save the plan before finishing. The loading flag is raised before each request and lowered in
 * its result callback.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityScheduleSettingBinding;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.setting.SDCardManager;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.ArrayList;

public class ScheduleSettingActivity extends AppCompatActivity implements RecordTypeDialogFragment.OnSelectedCallback {

    /**
     * Launch entry point: the MAC stored under "device_mac" is read back in onCreate to look up
     * the camera's server context.
     */
    public static void start(Context context, String deviceMac) {
        Intent intent = new Intent(context, ScheduleSettingActivity.class);
        intent.putExtra("device_mac", deviceMac);
        context.startActivity(intent);
    }
    private ActivityScheduleSettingBinding binding;
    private RecordPlanViewModel viewModel;
    private RecordCustomSettingView recordCustomView;
    private CameraServerContext cameraServerContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initCustomView takes recordCustomView from the binding, and the plan
        // observer below writes into recordCustomView, so both must exist before plans are
        // observed or loaded.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_schedule_setting);
        viewModel = ViewModelProviders.of(this).get(RecordPlanViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);
        binding.setCheckChangedListener((RadioGroup group, int checkedId)->{
            onRecordTypeChecked(group,checkedId);
        });
        initToolbar();
        initCustomView();
        // The server context is used both to load plans and later in applyRecordEnabled, which
        // reaches the SD card manager through its MAC.
        cameraServerContext = ModelAdapterUtils.getServerContextById(getIntent().getStringExtra("device_mac"));
        // Each published list replaces the plans shown in the custom view; the observer is
        // registered before loadRecordPlans so the loaded result has a receiver.
        viewModel.observeRecordPlans(this,(data)->{
            recordCustomView.setRecordPlanCustomBeans(data);

        });
        viewModel.loadRecordPlans(cameraServerContext);

        viewModel.messageLiveData.observe(this,this::showEventToast);
    }

    private void showEventToast(Event event) {
        // A null content is skipped and nothing is shown; otherwise the content is cast to String
        // and passed to the toast with duration argument 0.
        Object content = event.getContentIfNotHandled();
        if (content == null) {
            return;
        }
        CustomToast.makeToast(this,"" + (String) content,0).show();
    }

    /**
     * Any checked id other than item_motion counts as type 1, so a new radio button would fall
     * into that case.
     */
    private void onRecordTypeChecked (RadioGroup group, int checkedId) {
        // 2: motion detection, 1: timing
        int recordType = checkedId == R.id.item_motion ? 2 : 1;
        recordCustomView.setCurrentRecordType(recordType);
    }

    private void initToolbar() {
        Toolbar toolbar = binding.toolbar;
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick (View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Checked first, so while a request is in flight neither a discard nor an exit dialog
        // runs.
        if(viewModel.loading.get()) {
            finish();
            return;
        }
        // In edit mode, back only leaves editing and restores the saved plans; the screen stays
        // open until back is pressed again outside edit mode.
        if(viewModel.isEditMode()) {
            discardChanges();
        } else {
            showExitDialog();
        }
    }

    /**
     * Reverts unsaved edits by reloading the view from the view model's plan list, then locks the
     * view against further edits.
     */
    private void discardChanges() {
        viewModel.setEditMode(false);
        recordCustomView.setRecordPlanCustomBeans(viewModel.getRecordPlanBeans());
        recordCustomView.setEditable(false);

    }

    private void initCustomView() {
        recordCustomView = binding.customSettingView;
        // This 10 must match the 10 in the limit message built in applyRecordEnabled.
        binding.customSettingView.setMaxPeriodsNumOneDay(10);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_btn: {
                // Toggles edit mode: while editMode is true this passes false, which runs the
                // per-day overflow check before editing ends.
                applyRecordEnabled(!viewModel.editMode.get());
                break;
            }

            case R.id.record_custom_select_all_tv:
                showRecordTypeDialog();
                break;
            case R.id.record_custom_clear_all_tv:
               showClearAllDialog();
                break;
        }

    }



    private void showExitDialog(){
        // Branches are tested in order. Motion off with both schedule kinds reaches the first
        // dialog, and motion off with only alarm schedules reaches the second. No schedule of
        // either kind reaches the third whatever the motion state, and every other case finishes
        // directly.
        if(!viewModel.isMotionEnabled() && viewModel.hasAlarmSchedule() && viewModel.hasContinuousSchedule()) {
            new UniversalDialog.Builder()
                    .setMessage(getString(R.string.device_setting_detetion_close_msg))
                    .setPositiveText(getString(R.string.device_enable))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setNegativeButtonCallBack(this::cancelClose)
                    .setPositiveButtonCallBack(this::saveAndExit)
                    .build()
                    .show(getSupportFragmentManager(),"");
        } else if (!viewModel.isMotionEnabled() && viewModel.hasAlarmSchedule()) {
            // Edit keeps the screen open in edit mode; enable and disable each send one request
            // and finish from its result callback.
            final DetectionCloseDialog closeDialog = new DetectionCloseDialog();
            closeDialog.setCallback(new DetectionCloseDialog.DetectionCloseDialogCallback() {
                @Override
                public void onEnable() {
                    // loading goes up before the request, so a back press meanwhile finishes
                    // instead of reopening a dialog.
                    viewModel.loading.set(true);
                    viewModel.enableMotionDetect().subscribe((isSuccess)->{onCloseFinished(isSuccess);});
                    closeDialog.dismiss();
                }

                @Override
                public void onEdit() {
                    viewModel.editMode.set(true);
                    recordCustomView.setEditable(true);
                    closeDialog.dismiss();
                }

                @Override
                public void onDisable() {
                    viewModel.loading.set(true);
                    viewModel.saveRecordPlan().subscribe((isSuccess)->{onDiscardFinished(isSuccess);});
                    closeDialog.dismiss();
                }
            });
            closeDialog.show(getSupportFragmentManager(),"");
        } else if (!viewModel.hasAlarmSchedule() && !viewModel.hasContinuousSchedule()) {
            // Add puts the view into edit mode so a schedule can be drawn; cancel saves the
            // current plan and finishes once the save reports back.
            new UniversalDialog.Builder()
                    .setMessage(getString(R.string.device_record_schedule_empty))
                    .setPositiveText(getString(R.string.action_add))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setPositiveButtonCallBack(this::enableCustomRecord)
                    .setNegativeButtonCallBack(this::discardAndExit)
                    .build()
                    .show(getSupportFragmentManager(),"");
        } else {
            finish();
        }
    }

    private void cancelClose () {
        finish();
    }

    /**
     * Positive choice of the first exit dialog: requests motion detection, then onCloseFinished
     * lowers loading and finishes when the result arrives.
     */
    private void saveAndExit() {
        viewModel.loading.set(true);
        viewModel.enableMotionDetect().subscribe((success)->{onCloseFinished(success);});
    }
    private void onCloseFinished(Boolean isSuccess) {
        viewModel.loading.set(false);
        finish();
    }

    private void enableCustomRecord() {
        viewModel.editMode.set(true);
        recordCustomView.setEditable(true);
    }

    /**
     * Also used by the close dialog's disable choice: saves the plan, then onDiscardFinished
     * lowers loading and finishes.
     */
    private void discardAndExit() {
        viewModel.loading.set(true);
        viewModel.saveRecordPlan().subscribe((isSuccess)->{onDiscardFinished(isSuccess);});
    }

    private void onDiscardFinished(Boolean isSuccess) {
        viewModel.loading.set(false);
        finish();
    }

    /**
     * Leaving edit mode first asks the view model to name the days over the limit. A non-empty
     * result shows an error dialog and returns, so edit mode stays on, while an empty string
     * passes. Entering edit mode skips the check.
     */
    private void applyRecordEnabled(boolean enabled) {
        if(!enabled) {
            ArrayList<RecordPlanBean> uncheckedPlans = recordCustomView.getAllRecordPlanBeans();
            String weekday = viewModel.formatSchedule(uncheckedPlans);
            if(!TextUtils.isEmpty(weekday)) {
                new UniversalDialog.Builder()
                        .setMessage(getString(R.string.up_to_time_can_set_a_day,10) + "\n" + getString(R.string.exceeded_on,weekday))
                        .setPositiveText(getString(R.string.action_ok))
                        .build()
                        .show(getSupportFragmentManager(),"Error");
                return;
            }
        }

        viewModel.setEditMode(enabled);
        recordCustomView.setEditable(enabled);
        // Runs on every accepted toggle in either direction, calling update on the SD card manager
        // looked up by this camera's MAC.
        SDCardManager.getInstance(cameraServerContext.getMac()).update();
    }

    private void showRecordTypeDialog () {
        // This activity implements RecordTypeDialogFragment.OnSelectedCallback, and
        // onRecordTypeSelected below applies the chosen type.
        RecordTypeDialogFragment typeDialog = new RecordTypeDialogFragment();
        typeDialog.show(getSupportFragmentManager(),"SELECT-ALL");
    }

    private void showClearAllDialog() {
        new UniversalDialog.Builder()
                .setMessage(getString(R.string.schedule_clear_all_notice))
                .setNegativeText(getString(R.string.action_cancel))
                .setPositiveText(getString(R.string.common_clear_all))
                .setPositiveButtonCallBack(this::clearAllPlans)
                .build()
                .show(getSupportFragmentManager(),"CLEAR");
    }

    private void clearAllPlans() {
        // Passes null as the plan list to empty every day shown in the view.
        recordCustomView.setRecordPlanCustomBeans(null);
    }



    @Override
    public void onRecordTypeSelected(int recordType) {
        recordCustomView.setAllWeekRecordPlanByType(recordType);
    }
}
