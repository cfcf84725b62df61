package com.jaltatia.decosmart.newipc.setting;

import com.jaltatia.decosmart.newipc.component.ComponentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * One per camera, keyed by MAC address: reads the camera's settings again, the SD card's state
 * among them, into the camera's SettingsRepository cache after a change that affects recording.
 */
public class SDCardManager {
    private static final Map<String, SDCardManager> managers = new HashMap<>();

    private final String macAddress;
    private Disposable loading;

    private SDCardManager(String macAddress) {
        this.macAddress = macAddress;
    }

    public static synchronized SDCardManager getInstance(String macAddress) {
        SDCardManager manager = managers.get(macAddress);
        if (manager == null) {
            manager = new SDCardManager(macAddress);
            managers.put(macAddress, manager);
        }
        return manager;
    }

    public void update() {
        stopLoading();
        loading = ComponentManager.getInstance().loadComponent(macAddress)
                .flatMap(components -> SettingsRepository.getRepositoryForDevice(macAddress)
                        .flatMap(repository -> repository.loadComponentSettings(components)))
                .subscribe(result -> loading = null, Throwable::printStackTrace);
    }

    /** Drops this camera's manager, for a camera that was reset or removed. */
    public void clear() {
        stopLoading();
        synchronized (SDCardManager.class) {
            managers.remove(macAddress);
        }
    }

    private void stopLoading() {
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }
}
