/*
 * Detection-settings screen for cameras: the device picker supplies a MAC, the matching device's
 * settings fragment fills the config region when the device is online, and leaving the screen
 * applies the pending changes held in CurrentDetectSettingCache through DetectCommandManager.
 * Progress comes back as Event objects carrying an Integer count from the manager's publisher,
 * which initData subscribes to. handleDetectEvent turns those counts into loading progress, a
 * success or fail dialog, or a toast followed by finish. The commandPending flag ties the two
 * halves together: showLoadingDialog sets it, and non-null counts are acted on only while it is
 * true. The shared cache is cleared when the activity is destroyed.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.mode.DetectCommandManager;
import com.jaltatia.decosmart.feature.mode.dialog.ModeFailDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeLoadingDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeNoCameraDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeSuccessDialogFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.detection.DetectionSettingsNewIpcFragment;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivity;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.modeDeviceChoose.DeviceChosenInModeLayout;
import com.jaltatia.widget.modeDeviceChoose.OnDeviceChosenListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import io.reactivex.disposables.CompositeDisposable;

public class DetectSettingActivity extends TPMvpActivity implements DetectSettingView, OnDeviceChosenListener {

    @BindView(R.id.mode_device_chosen)
    DeviceChosenInModeLayout deviceChosenLayout;

    @BindView(R.id.config_region)
    FrameLayout configRegion;

    @BindView(R.id.mode_offline_layout)
    LinearLayout offlineLayout;

    @BindView(R.id.mode_wrong_tips)
    TextView wrongTips;

    @BindView(R.id.detect_setting_loading_view)
    LoadingView loadingView;

    /**
     * Created on first use by showLoadingDialog and reused for later batches; it stays null until
     * then, which is why each use checks for null.
     */
    ModeLoadingDialogFragment loadingDialog;
    /**
     * Reused across shows; its listener and mode text are set again on every show.
     */
    ModeSuccessDialogFragment successDialog;

    /**
     * Device last picked in onDeviceChosen; null until a device is chosen, in which case
     * onBackPressed skips the cloud-notification check.
     */
    DeviceContext deviceContext;

    /**
     * MAC address last passed to onDeviceChosen.
     */
    String currentMacAddress;

    /**
     * True from showLoadingDialog until handleDetectEvent sees a count of 0, -1 or -2; non-null
     * counts that arrive while it is false are ignored.
     */
    private boolean commandPending = false;

    /**
     * Keeps a second fail dialog from stacking on the first; reset whenever a new batch starts.
     */
    private boolean failDialogShown = false;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One settings fragment per device id, created the first time that device is shown and reused
     * when the user switches back to it; onBackPressed walks all of them.
     */
    private Map<String, Fragment> fragmentsByDeviceId = new HashMap<>();

    // Shows the init failure tips when message 0 arrives
    Handler initFailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 is handled; any other message falls through.
            if (msg.what == 0) {
                offlineLayout.setVisibility(View.VISIBLE);
                wrongTips.setText(R.string.mode_edit_init_fail);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Read from the intent in initData; when true, the picker is limited to the given MAC.
     */
    private boolean singleDevice;
    /**
     * Passed to the loading dialog only when singleDevice is true and this is not null.
     */
    private String model;


    @Override
    public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys must match the ones read in initData.
     */
    public static void start(Activity activity, String macAddress, boolean singleDevice, String model) {
        Intent intent = new Intent(activity, DetectSettingActivity.class);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("singleDevice", singleDevice);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_detect_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Removes the extra inset between the navigation icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.device_setting_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so it runs the same
                // apply-or-finish logic as the system back key.
                onBackPressed();
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        String macAddress = intent.getStringExtra("macAddress");
        singleDevice = intent.getBooleanExtra("singleDevice", false);
        model = intent.getStringExtra("model");

        // With no MAC extra the picker is left untouched; with one, the MAC is either preselected
        // among all devices or made the only choice.
        if (macAddress != null) {
            if (!singleDevice) {
                deviceChosenLayout.setInitialMac(macAddress);
            } else {
                deviceChosenLayout.setUniqueDevice(macAddress);
            }
        }
        // Each event is routed to handleDetectEvent, which reads the count with
        // getContentIfNotHandled and treats null as nothing to report.
        DetectCommandManager.getInstance().getPublisher().observe(this, event -> handleDetectEvent(event));

    }

    private void handleDetectEvent(Event event) {
        assert event != null;

        // Code paths by value: above 0 updates progress, 0 ends the batch, -1 shows the fail
        // dialog, -2 shows a toast and finishes; any other negative value is ignored and
        // commandPending stays true.
        Integer changeCount = (Integer) event.getContentIfNotHandled();

        // A null count dismisses the loading dialog whether or not a command is pending, and
        // leaves commandPending unchanged.
        if (changeCount == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        if (commandPending) {

            // Example: with a count of 3 and a manager change count of 5, the dialog gets
            // updateProgress(3, 5).
            if (changeCount > 0) {
                if (loadingDialog != null) {
                    loadingDialog.updateProgress(changeCount, DetectCommandManager.getInstance().getChangeCount());
                }
            }
            // Zero ends the batch, and the dialog chosen depends only on whether the manager's
            // fail list is empty.
            if (changeCount == 0) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (DetectCommandManager.getInstance().getFailList().size() == 0) {
                    Log.debug("DetectCommandManager", "Pop SuccessDialog!!!");
                    showSuccessDialog();
                } else {
                    Log.debug("DetectCommandManager", "Pop FailDialog!!!" + DetectCommandManager.getInstance().getFailList().size());
                    showFailDialog();
                }
                // Each terminal path cancels the timeout and clears the flag, so later counts are
                // ignored until the next batch starts.
                DetectCommandManager.getInstance().cancelScheduledTimeout();
                commandPending = false;
            } else if (changeCount == -1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showFailDialog();
                DetectCommandManager.getInstance().cancelScheduledTimeout();
                commandPending = false;
            } else if (changeCount == -2) {
                DetectCommandManager.getInstance().cancelScheduledTimeout();
                commandPending = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CustomToast.makeToast(DetectSettingActivity.this, getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Closing the success dialog through its listener finishes the activity.
     */
    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new ModeSuccessDialogFragment();
        }

        successDialog.setListener(() -> finishActivity());
        successDialog.setMode(getString(R.string.mode_schedule_title));
        successDialog.show(getSupportFragmentManager(), "");
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Builds a new fail dialog each time, filled with the manager's current fail list; Try again
     * resends through applyScheduleMode without checking the cache's change count first, unlike
     * applyChanges.
     */
    private void showFailDialog() {
        if (failDialogShown) return;
        ModeFailDialogFragment failDialog = new ModeFailDialogFragment();
        failDialog.updateFailText(this, getResources().getString(R.string.mode_schedule_title));
        failDialog.setFailLists(DetectCommandManager.getInstance().getFailList());
        failDialog.setListener(new ModeFailDialogFragment.ModeFailDialogListener() {
            @Override
            public void onIgnore() {
                finish();
            }

            @Override
            public void onTryAgain() {
                // The guard is cleared before the retry so that a failure of the retry can show a
                // new dialog.
                failDialogShown = false;
                showLoadingDialog();
                DetectCommandManager.getInstance().applyScheduleMode();
            }
        });
        failDialog.show(getSupportFragmentManager(), "modeFailDialogInModeActive");
        // Set after show, so further fail events are blocked until Try again or applyChanges
        // clears it.
        failDialogShown = true;

    }

    /**
     * The model label is set only when the dialog is first created.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ModeLoadingDialogFragment();
            if (singleDevice && model != null) {
                loadingDialog.setModel(model);
            }
        }

        loadingDialog.show(getSupportFragmentManager(), "");
        // Progress starts at 0 of the cache's change count, while later updates in
        // handleDetectEvent use the manager's count as the total.
        loadingDialog.updateProgress(0, CurrentDetectSettingCache.getInstance().getChangeCount());
        // Both callers run this before applyScheduleMode, so the flag is already set when progress
        // events arrive; any event delivered before it is set is ignored.
        commandPending = true;
    }


    @Override
    protected void initListeners() {
        // This activity receives device choices; the device-list callback does nothing.
        deviceChosenLayout.setListener(this);
        deviceChosenLayout.setGetDeviceListListener(new DeviceChosenInModeLayout.GetDeviceListListener() {
            @Override
            public void onDeviceListReady(List<String> macList) {
            }
        });

        // With no devices at all, a dialog offers onboarding or cancel, and both choices finish
        // this activity.
        if (SystemTools.getDeviceList().size() == 0) {
            ModeNoCameraDialogFragment dialog = new ModeNoCameraDialogFragment();
            dialog.setListener(new ModeNoCameraDialogFragment.NoCamDialogListener() {
                @Override
                public void onGoToSetup() {
                    Intent intent = new Intent(DetectSettingActivity.this, OnBoardingActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "noCameraDialogInModeActive");
        }
    }

    public DetectSettingPresenter newPresenter() {
        return new DetectSettingPresenter();
    }

    @Override
    public void onDeviceChosen(String macAddress) {
        // Resets the view to the online state first, then switches to the offline tips if needed;
        // isNotTrue treats a null online state as offline.
        currentMacAddress = macAddress;
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);

        offlineLayout.setVisibility(View.GONE);
        configRegion.setVisibility(View.VISIBLE);

        if (BooleanUtils.isNotTrue(deviceContext.isDeviceOnline())) {
            offlineLayout.setVisibility(View.VISIBLE);
            wrongTips.setText(R.string.mode_edit_camera_offline);
            configRegion.setVisibility(View.GONE);
        } else {
            showDetectionFragment(deviceContext);
        }
    }

    private void showDetectionFragment(DeviceContext deviceContext) {
        // Fragments are keyed by device id, not MAC, and every device uses the same tag because
        // only one fragment occupies the region at a time.
        Fragment fragment = fragmentsByDeviceId.get(deviceContext.getDeviceId());
        if (fragment == null) {
            fragment = DetectionSettingsNewIpcFragment.newInstance();
            ((DetectionSettingsNewIpcFragment) fragment).setDeviceContext(deviceContext);
            fragmentsByDeviceId.put(deviceContext.getDeviceId(), fragment);
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though the change may be lost if state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.config_region, fragment, "DetectionSettingsNewIpcFragment").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // Every cached fragment syncs its cloud notification setting, not only the one on screen.
        for (Fragment fragment : fragmentsByDeviceId.values()) {
            ((DetectionSettingsNewIpcFragment) fragment).syncCloudNotification();
        }

        // With no chosen device or no fragment for it, pending changes are applied without the check.
        if (deviceContext != null && fragmentsByDeviceId.get(deviceContext.getDeviceId()) != null) {
            DetectionSettingsNewIpcFragment f = ((DetectionSettingsNewIpcFragment) fragmentsByDeviceId.get(deviceContext.getDeviceId()));
            boolean result = f.checkCloudNotificationEnabled();
            // If the check returns false nothing more happens here, so the screen stays open; if
            // it returns true, pending changes are applied, or the screen finishes when there are
            // none.
            if (result) {
                if (CurrentDetectSettingCache.getInstance().getChangeCount() > 0) {
                    applyChanges();
                } else {
                    finish();
                }
            }
        } else {
            applyChanges();
        }

    }

    /**
     * Example: with a cache change count of 2, the fail guard is reset, the loading dialog shows 0
     * of 2 and the manager starts applying; with 0 the activity simply finishes.
     */
    public void applyChanges() {
        if (CurrentDetectSettingCache.getInstance().getChangeCount() > 0) {
            failDialogShown = false;
            showLoadingDialog();
            DetectCommandManager.getInstance().applyScheduleMode();
        } else {
            finish();
            Log.debug("DetectCommandManager", "has no change!!!");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared pending-change cache on every destroy, whichever path finished the
        // activity, so the next visit starts with no changes.
        CurrentDetectSettingCache.getInstance().clear();
        super.onDestroy();
    }
}
