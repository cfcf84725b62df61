/*
 * Process-wide singleton that holds a string-keyed map of ModeConfig objects and at most one
 * disk-cache callback, which it forwards load and save notifications to. Callers get it through
 * getInstance, register a callback, then call notifyDiskCacheLoad or notifyDiskCacheSave.
 * clearCache empties the map.
 */
package com.jaltatia.mode.config.manage;

import com.jaltatia.mode.config.ModeConfig;

import java.util.HashMap;
import java.util.Map;

public class DeviceModeConfigManager {

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile DeviceModeConfigManager instance;

    /**
     * Only one callback is held, so a second set replaces the first.
     */
    private ModeConfigDiskCacheCallback diskCacheCallback;

    private Map<String, ModeConfig> modeConfigs = new HashMap<>();

    private DeviceModeConfigManager() {
    }

    public static DeviceModeConfigManager getInstance() {
        if (instance == null) {
            synchronized (DeviceModeConfigManager.class) {
                if (instance == null) {
                    instance = new DeviceModeConfigManager();
                }
            }
        }
        return instance;
    }

    public void setModeConfigDiskCacheCallback(ModeConfigDiskCacheCallback diskCacheCallback) {
        this.diskCacheCallback = diskCacheCallback;
    }

    public void clearCache() {
        modeConfigs.clear();
    }

    /**
     * Does nothing when no callback is registered, and notifyDiskCacheSave behaves the same way.
     */
    public void notifyDiskCacheLoad() {
        if (diskCacheCallback != null) {
            diskCacheCallback.onDiskCacheLoad();
        }
    }

    public void notifyDiskCacheSave() {
        if (diskCacheCallback != null) {
            diskCacheCallback.onDiskCacheSave();
        }
    }

    public interface ModeConfigActiveCallback {

    }

    public interface ModeConfigDiskCacheCallback {

        void onDiskCacheLoad();

        void onDiskCacheSave();
    }
}
