/*
 * Holds, for each device id, a base motion-detect setting and an edited one in a single
 * process-wide instance, and compares them to tell which devices have changed. putSetting stores
 * the caller's object as the edited entry and a copy as the base, so later edits to that object
 * show up as changes. The other put methods store copies, which keeps caller changes away from the
 * cached entries.
 */
package com.jaltatia.cameranetwork.business.repo;

import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CurrentDetectSettingCache {

    private Map<String, MotionDetectSetting> baseSettings;
    private Map<String, MotionDetectSetting> editedSettings;

    /**
     * The holder class is only initialized on the first call, which is when the single instance
     * gets created.
     */
    public static CurrentDetectSettingCache getInstance() {
        //java单例模式中的静态内部类实现
        return InstanceHolder.INSTANCE;
    }

    private CurrentDetectSettingCache() {
        baseSettings = new HashMap<>();
        editedSettings = new HashMap<>();
    }

    public MotionDetectSetting getBaseSetting(String deviceId) {
        return baseSettings.get(deviceId);
    }

    /**
     * After this call, each device has both entries, and they start out equal.
     */
    public void putSetting(String deviceId, MotionDetectSetting motionDetectSetting) {
        editedSettings.put(deviceId, motionDetectSetting);
        baseSettings.put(deviceId, motionDetectSetting.copy());
    }

    public void putBaseSetting(String deviceId, MotionDetectSetting motionDetectSetting) {
        baseSettings.put(deviceId, motionDetectSetting.copy());
    }

    public void putEditedSetting(String deviceId, MotionDetectSetting motionDetectSetting) {
        editedSettings.put(deviceId, motionDetectSetting.copy());
    }

    public MotionDetectSetting getEditedSetting(String deviceId) {
        return editedSettings.get(deviceId);
    }

    /**
     * Only the cloud-notification flag is compared, and false is returned when either entry is
     * missing.
     */
    public boolean isEnabledChanged(String deviceId) {
        if (baseSettings.get(deviceId) == null || editedSettings.get(deviceId) == null) {
            return false;
        }

        return baseSettings.get(deviceId).isCloudNotification()
                != editedSettings.get(deviceId).isCloudNotification();

    }

    /**
     * Uses MotionDetectSetting.equals, and returns false when either entry is missing.
     */
    public boolean isSettingChanged(String deviceId) {
        MotionDetectSetting editedSetting = editedSettings.get(deviceId);
        MotionDetectSetting baseSetting = baseSettings.get(deviceId);

        if (editedSetting != null && baseSetting != null) {
            return !baseSetting.equals(editedSetting);
        }

        return false;
    }

    /**
     * Expects every edited device to have a base entry, as putSetting ensures. For example, with
     * edited A equal to its base and edited B different from its base, the count is 1.
     */
    public int getChangeCount() {

        int count = 0;
        for (String deviceId : editedSettings.keySet()) {
            MotionDetectSetting editedSetting = editedSettings.get(deviceId);
            if (!baseSettings.get(deviceId).equals(editedSetting)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Covers devices that have a base entry, and is backed by that map's key set.
     */
    public Iterator<String> getDeviceList() {
        return baseSettings.keySet().iterator();
    }

    public void clear() {
        baseSettings.clear();
        editedSettings.clear();
    }

    private static class InstanceHolder {
        private static final CurrentDetectSettingCache INSTANCE = new CurrentDetectSettingCache();
    }
}
