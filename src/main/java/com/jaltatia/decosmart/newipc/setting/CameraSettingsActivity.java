/*
 * start passes the MAC and online flag as extras, and onCreate binds a DeviceSettingViewModel to
 * the layout and wires its events and the four toggles to it. Clicks are routed by view id in
 * onClick. Child screens receive the MAC and the online flag, although the schedule screen reads
 * the MAC under its own key. The activity disposes its own subscriptions on every destroy, but it
 * ends the view model's work only when it is finishing.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityDeviceSettingNewIpcBinding;
import com.jaltatia.decosmart.feature.deviceSetting.RemoveDeviceDialog;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.LocationSettingActivity;
import com.jaltatia.decosmart.feature.deviceSetting.rebootActivity.RebootDialogFragment;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.detection.RecordTypeDialogFragment;
import com.jaltatia.decosmart.newipc.detection.ScheduleSettingActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.TimezoneActivity;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.customToast.CustomToast;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The settings of one camera. An online camera's components and settings are read through its
 * session; an offline one shows what is cached. The rows open the camera's detail, location,
 * detection, timezone, storage, recording schedule and advanced screens; reboot and the footer's
 * removal each ask first. Local recording switched on with no schedule asks for the whole week's.
 */
public class CameraSettingsActivity extends BaseActivity implements View.OnClickListener, RecordTypeDialogFragment.OnSelectedCallback {
    /**
     * Most screens opened from here read the MAC under this key; the schedule screen reads it
     * under "device_mac" instead.
     */
    private static final String EXTRA_MAC = "macAddress";
    private static final String EXTRA_ONLINE = "online";
    /**
     * This request code lets onActivityResult recognise the return from the location screen.
     */
    private static final int LOCATION_REQUEST = 1;

    private DeviceSettingViewModel viewModel;
    private String macAddress;
    private boolean online;
    /**
     * Holds the session, record-plan and reboot subscriptions started by this activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Activity activity, String macAddress, boolean online) {
        activity.startActivity(new Intent(activity, CameraSettingsActivity.class)
                .putExtra(EXTRA_MAC, macAddress)
                .putExtra(EXTRA_ONLINE, online));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceSettingNewIpcBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_device_setting_new_ipc);
        macAddress = getIntent().getStringExtra(EXTRA_MAC);
        // A missing online extra counts as offline, so no session is opened.
        online = getIntent().getBooleanExtra(EXTRA_ONLINE, false);

        // ViewModelProviders returns the same instance after a configuration change, so the calls
        // below run again on a view model that keeps its state.
        viewModel = ViewModelProviders.of(this).get(DeviceSettingViewModel.class);
        viewModel.setDeviceBasicInfoByMac(macAddress);
        viewModel.observeSettings(this);
        viewModel.toastEvent.observe(this, message ->
                CustomToast.makeToast(this, message, Toast.LENGTH_SHORT).show());
        // Only a TRUE value closes the screen; null or false is ignored.
        viewModel.closeEvent.observe(this, close -> {
            if (Boolean.TRUE.equals(close)) finish();
        });
        viewModel.recordModeEvent.observe(this, mode -> {
            // Only the "empty" mode opens the record-type dialog, whose choice comes back through
            // onRecordTypeSelected. Any other mode does nothing.
            if ("empty".equals(mode)) new RecordTypeDialogFragment().show(getSupportFragmentManager(), "RecordTypeDialogFragment");
        });
        binding.setViewmodel(viewModel);
        binding.setCallback(this);
        // Without a lifecycle owner, the layout would not follow LiveData values bound to it.
        binding.setLifecycleOwner(this);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.toggleOne.setOnClickListener(viewModel.getAutoRestartClickListener());
        binding.toggleTwo.setOnClickListener(viewModel.getLedClickListener());
        binding.toggleThree.setOnClickListener(viewModel.getRecordStatusClickListener());
        binding.toggleFour.setOnClickListener(viewModel.getImageReverseClickListener());

        // The device is null when it is not in the user's cache; then neither the info refresh nor
        // the session runs.
        DeviceContextImpl device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        if (device != null) viewModel.refreshDeviceInfo();
        // Both conditions are needed, so an online flag for an uncached camera loads nothing.
        if (online && device != null) {
            // The session is handed to loadDeviceComponents; a failure only prints its stack
            // trace.
            disposables.add(SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(device))
                    .subscribe(viewModel::loadDeviceComponents, Throwable::printStackTrace));
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not matched below do nothing.
        int id = view.getId();
        if (id == R.id.row_two) {
            open(DeviceDetailInfoActivity.class, EXTRA_MAC);
        } else if (id == R.id.row_layout) {
            // the camera's own detection, as the live screen's panel opens it; its alarm is reached from there
            startActivity(new Intent(this, DetectSettingActivity.class).putExtra(EXTRA_MAC, macAddress).putExtra("singleDevice", true));
        } else if (id == R.id.row_one) {
            // The screen is started for a result so that coming back reloads the stored location
            // (see onActivityResult).
            startActivityForResult(new Intent(this, LocationSettingActivity.class).putExtra(EXTRA_MAC, macAddress), LOCATION_REQUEST);
        } else if (id == R.id.frame_five) {
            open(TimezoneActivity.class, EXTRA_MAC);
        } else if (id == R.id.frame_four) {
            open(StoreManageActivity.class, EXTRA_MAC);
        } else if (id == R.id.frame_three) {
            open(ScheduleSettingActivity.class, "device_mac");
        } else if (id == R.id.label_two) {
            open(AdvancedSettingActivity.class, EXTRA_MAC);
        } else if (id == R.id.label_three) {
            RebootDialogFragment reboot = new RebootDialogFragment();
            // The reboot runs only when the dialog reports confirmation through this listener.
            reboot.setListener(this::reboot);
            reboot.show(getSupportFragmentManager(), "RebootDialogFragment");
        } else if (id == R.id.footer_text) {
            RemoveDeviceDialog remove = new RemoveDeviceDialog();
            remove.setRemoveDeviceInterface(() -> {
                // The dialog is dismissed before the removal starts, so it does not stay open
                // while the view model works.
                remove.dismiss();
                viewModel.onRemoveDeviceClick();
            });
            remove.show(getSupportFragmentManager(), "RemoveDeviceDialog");
        }
    }

    @Override
    public void onRecordTypeSelected(int selectedItemCode) {
        // queryRecordPlan may return null, in which case nothing is subscribed. A successful
        // result is ignored and an error shows a short failure toast.
        io.reactivex.Observable<Boolean> plan = viewModel.queryRecordPlan(selectedItemCode);
        if (plan != null) disposables.add(plan.subscribe(done -> { },
                error -> CustomToast.makeToast(this, getString(R.string.general_failed), Toast.LENGTH_SHORT).show()));
    }

    private void reboot() {
        // The camera's repository is fetched first and then asked to restart. On success the
        // screen closes; on failure a toast appears and the screen stays.
        disposables.add(SettingsRepository.getRepositoryForDevice(macAddress).flatMap(SettingsRepository::restartDevice)
                .subscribe(done -> finish(), error -> CustomToast.makeToast(this, getString(R.string.general_failed), Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location is reloaded whatever the result code, including when the user backs out.
        if (requestCode == LOCATION_REQUEST) viewModel.getLocationInfoFromDb();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a name, time zone, card, detection or alarm changed on a screen opened from here shows on return
        viewModel.refreshCameraInfo();
        // Detection and alarm are fetched only once cameraInfoLoaded is true, so a return before
        // the first load finishes skips them.
        if (viewModel.cameraInfoLoaded.get()) viewModel.getDetectAndAlarm();
    }

    private void open(Class<? extends Activity> screen, String macExtra) {
        // The online flag is passed along so the child screen receives the same value this screen
        // was started with.
        startActivity(new Intent(this, screen).putExtra(macExtra, macAddress).putExtra(EXTRA_ONLINE, online));
    }

    @Override
    protected void onDestroy() {
        // This runs on every destroy, including a configuration change, so a pending session or
        // reboot callback never reaches a destroyed activity.
        disposables.dispose();
        // isFinishing is false on a configuration change, so the view model's work carries on into
        // the recreated activity.
        if (isFinishing()) viewModel.disposeAll(); // its loads and the firmware check, repeated every ten minutes, end with the screen
        super.onDestroy();
    }
}
