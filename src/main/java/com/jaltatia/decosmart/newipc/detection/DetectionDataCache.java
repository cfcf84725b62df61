package com.jaltatia.decosmart.newipc.detection;

import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.mode.config.DeviceModeType;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The detection settings the user chose for each camera in each mode (home, away, schedule), kept
 * until the mode is applied to the camera. Keyed by device id, then mode. The modes start from the
 * camera's own detection settings: motion detection, regions and alarm.
 */
public class DetectionDataCache {
    private static final DetectionDataCache instance = new DetectionDataCache();

    private final Map<String, Map<DeviceModeType, MotionDetectSetting>> settings = new HashMap<>();

    public static DetectionDataCache getInstance() {
        return instance;
    }

    /**
     * The cached setting. The first time one of the user's cameras is asked for, every mode not yet
     * kept starts from what the camera has then. Null for a device that is not the user's.
     */
    public synchronized MotionDetectSetting getSetting(String deviceId, DeviceModeType modeType) {
        Map<DeviceModeType, MotionDetectSetting> modes = settings.get(deviceId);
        if (modes == null || !modes.containsKey(modeType)) {
            for (DeviceContextImpl device : SystemTools.getDeviceList()) {
                if (device.getDeviceId().equals(deviceId)) {
                    MotionDetectSetting camera = readCamera(device);
                    for (DeviceModeType mode : DeviceModeType.values()) {
                        if (modes == null || !modes.containsKey(mode)) {
                            saveSetting(deviceId, mode, camera.copy());
                        }
                    }
                    modes = settings.get(deviceId);
                    break;
                }
            }
        }
        return modes == null ? null : modes.get(modeType);
    }

    /** Reads on a background thread, as MotionDetectRepository and AlarmSettingRepository load them. */
    private static MotionDetectSetting readCamera(DeviceContextImpl device) {
        AbstractCameraClient client = LocalLoginPswManager.getInstance().openSession(device).blockingFirst().getClient();
        MotionDetectSetting setting = MotionDetectRepository.convertToSetting(client.getMotionDetection()
                .compose(RxUtils.extractResult()).subscribeOn(Schedulers.io()).blockingFirst());
        setting.setAlarmSetting(AlarmSettingRepository.buildSetting(
                client.getAlertConfig().compose(RxUtils.extractResult()).subscribeOn(Schedulers.io()).blockingFirst(),
                client.getAlertPlan().compose(RxUtils.extractResult()).subscribeOn(Schedulers.io()).blockingFirst()));
        setting.setCloudNotification(AppContext.getSubscriptions().contains(device.getDeviceId()));
        return setting;
    }

    public synchronized void saveSetting(String deviceId, DeviceModeType modeType, MotionDetectSetting setting) {
        Map<DeviceModeType, MotionDetectSetting> modes = settings.get(deviceId);
        if (modes == null) {
            modes = new HashMap<>();
            settings.put(deviceId, modes);
        }
        modes.put(modeType, setting);
    }

    /** Replaces the alarm part of the camera's cached setting for the mode. */
    public synchronized void saveAlarmSetting(String deviceId, DeviceModeType modeType, AlarmSetting alarmSetting) {
        MotionDetectSetting setting = getSetting(deviceId, modeType);
        if (setting == null) {
            setting = new MotionDetectSetting();
            saveSetting(deviceId, modeType, setting);
        }
        setting.setAlarmSetting(alarmSetting);
    }

    public synchronized void remove(String deviceId) {
        settings.remove(deviceId);
    }
}
