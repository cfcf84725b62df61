package com.jaltatia.decosmart.newipc.detection;

import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.mode.config.DeviceModeType;

import java.util.HashMap;
import java.util.Map;

/**
 * The detection settings the user chose for each camera in each mode (home, away, schedule), kept
 * until the mode is applied to the camera. Keyed by device id, then mode.
 */
public class DetectionDataCache {
    private static final DetectionDataCache instance = new DetectionDataCache();

    private final Map<String, Map<DeviceModeType, MotionDetectSetting>> settings = new HashMap<>();

    public static DetectionDataCache getInstance() {
        return instance;
    }

    /** The cached setting, or null when none was saved for the camera in this mode. */
    public synchronized MotionDetectSetting getSetting(String deviceId, DeviceModeType modeType) {
        Map<DeviceModeType, MotionDetectSetting> modes = settings.get(deviceId);
        return modes == null ? null : modes.get(modeType);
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
