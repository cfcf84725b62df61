/*
 * Screen for editing the motion-detection settings of one camera at a time in the home, away or
 * schedule mode named by the launching intent. The device chooser calls onDeviceChosen, which
 * either shows an offline notice or swaps in a settings fragment kept per device and mode. When
 * there are no devices, a dialog offers setup or closes the screen. On destroy, the stored
 * settings of each online camera are sent as an analytics event with hashed ids and email.
 */
package com.jaltatia.decosmart.feature.mode;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.utils.EventUtil;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mode.dialog.ModeNoCameraDialogFragment;
import com.jaltatia.decosmart.newipc.detection.DetectionDataCache;
import com.jaltatia.decosmart.newipc.detection.DetectionSettingsHomeAwayFragment;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivity;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;
import com.jaltatia.widget.modeDeviceChoose.DeviceChosenInModeLayout;
import com.jaltatia.widget.modeDeviceChoose.OnDeviceChosenListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class ModeActivity extends TPActivity implements OnDeviceChosenListener {

    @BindView(R.id.mode_device_chosen)
    DeviceChosenInModeLayout deviceChosenLayout;
    @BindView(R.id.config_region)
    FrameLayout configRegion;
    @BindView(R.id.mode_offline_layout)
    LinearLayout offlineLayout;
    @BindView(R.id.mode_wrong_tips)
    TextView wrongTips;
    /**
     * Set by onDeviceChosen; showModeFragment hands selectedDevice to each new fragment.
     */
    String selectedDeviceId;
    DeviceContext selectedDevice;
    DeviceModeType modeType;
    /**
     * Keyed by device id followed by the mode's string form, so switching back to a device reuses
     * its fragment instance for this mode.
     */
    private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * Filled once in initListeners and read again on destroy for the analytics report.
     */
    private List<DeviceContext> deviceList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_detect_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);

        // Any value other than "home" or "away", including a missing key, selects schedule mode.
        String type = getIntent().getExtras().getString("mode_type");
        if("home".equals(type)){
            modeType = DeviceModeType.HOME_MODE;
            toolbar.setTitle(R.string.mode_home_title);
        }else if("away".equals(type)){
            modeType = DeviceModeType.AWAY_MODE;
            toolbar.setTitle(R.string.mode_away_title);
        } else {
            modeType = DeviceModeType.SCHEDULE_MODE;
            toolbar.setTitle(R.string.mode_schedule_title);
        }
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListeners() {
        // The device list is read once here; with no devices the dialog either opens onboarding or
        // closes this screen, finishing in both cases.
        deviceChosenLayout.setListener(this);
        deviceList.clear();
        deviceList.addAll(SystemTools.getDeviceList());
        if (deviceList.size() == 0) {
            ModeNoCameraDialogFragment noCamDialog = new ModeNoCameraDialogFragment();
            noCamDialog.setListener(new ModeNoCameraDialogFragment.NoCamDialogListener() {
                @Override
                public void onGoToSetup() {
                    Intent intent = new Intent(ModeActivity.this, OnBoardingActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            noCamDialog.show(getSupportFragmentManager(), "noCameraDialogInModeActive");
        }

    }

    @Override
    public void onDeviceChosen(String id) {
        Log.debug("homemode", id + "chosen");
        selectedDeviceId = id;
        selectedDevice = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(id);
        //隐藏上面遮挡的布局
        offlineLayout.setVisibility(View.GONE);


        // Settings are shown by default and hidden again below when the device is offline;
        // isNotTrue treats a null online flag as offline.
        configRegion.setVisibility(View.VISIBLE);
        if(BooleanUtils.isNotTrue(selectedDevice.isDeviceOnline())){
            offlineLayout.setVisibility(View.VISIBLE);
            wrongTips.setText(R.string.mode_edit_camera_offline);
            configRegion.setVisibility(View.GONE);
        }else {
            showModeFragment(selectedDevice);
        }
    }

    /**
     * Builds and caches a fragment only on first use for this device and mode; commit is
     * asynchronous, so the swap happens after this call returns.
     */
    private void showModeFragment(DeviceContext device) {
        Fragment fragment = fragments.get(device.getDeviceId() + modeType);
        if(fragment == null){
            fragment =  DetectionSettingsHomeAwayFragment.newInstance(modeType);
            ((DetectionSettingsHomeAwayFragment)fragment).setDeviceContext(selectedDevice);
            fragments.put(device.getDeviceId() + modeType, fragment);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.config_region, fragment, "")
                .commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportModeConfig();
    }

    /**
     * Sends nothing when there were no devices. Only online devices are reported, each under a
     * hash of its id; the event uses the home names for home mode and the away names for any other
     * mode, schedule included.
     */
    private void reportModeConfig() {
        if (deviceList.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            JsonObject device_info = new JsonObject();
            device_info.addProperty("type", "SMART.IPCAMERA");
            jsonObject.add("device_info", device_info);
            JsonObject mode_config = new JsonObject();

            for (DeviceContext deviceContext : deviceList) {
                if(deviceContext.isDeviceOnline()) {
                    JsonObject deviceConfig = buildDeviceModeConfig(deviceContext, modeType);
                    mode_config.add(Utils.hashString(deviceContext.getDeviceId()),deviceConfig);
                }
            }
            jsonObject.add("mode_config", mode_config);
            jsonObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
            String msg = GsonUtils.toJson(jsonObject);
            boolean isHome = DeviceModeType.HOME_MODE.equals(modeType);
            FirebaseAnalyticsUtils.getInstance().sendEvent(isHome ? "home_mode" : "away_mode",
                    isHome ? "change_home_mode_succeed" : "change_away_mode_succeed",
                    msg);


        }
    }

    /**
     * Reads the stored setting for the mode. For example, sound on and light off gives alert_type
     * "sound", while both off gives an empty string; is_all_day is the inverse of the alarm's
     * schedule flag.
     */
    private JsonObject buildDeviceModeConfig(DeviceContext deviceContext, DeviceModeType modeType) {
        JsonObject device_config = new JsonObject();
        MotionDetectSetting setting = DetectionDataCache.getInstance().getSetting(deviceContext.getDeviceId(), modeType);
        device_config.addProperty("motion_detection_is_on", setting.isEnabled());
        device_config.addProperty("notification_is_on", setting.isCloudNotification());
        AlarmSetting alarmSetting = setting.getAlarmSetting();
        device_config.addProperty("alert_is_on", alarmSetting.isEnabled());
        device_config.addProperty("alert_type", alarmSetting.isSoundEnabled() ?
                (alarmSetting.isLightEnabled() ? "sound&light" : "sound") : (alarmSetting.isLightEnabled() ? "light" : ""));
        device_config.addProperty("alert_sound", alarmSetting.getSoundType().getRaw());
        device_config.addProperty("is_all_day", !alarmSetting.isScheduleEnabled());
        device_config.addProperty("alert_schedule_config", EventUtil.formatSchedule(alarmSetting.getSchedule()));
        device_config.addProperty("activity_zone_config", EventUtil.formatRegions(setting.getRegionList()));
        device_config.addProperty("sensitivity_config", EventUtil.describeLevel(setting.getSensitivity()));
        return device_config;
    }

}
