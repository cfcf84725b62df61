package com.jaltatia.mode.config;

import static org.junit.Assert.assertEquals;

import com.jaltatia.mode.config.manage.DeviceModeConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DeviceModeConfigTest {

    @Test
    public void modeTypesParseFromTheirValuesOnly() {
        for (DeviceModeType type : DeviceModeType.values()) {
            assertEquals(type, DeviceModeType.fromValue(type.value()));
        }
        try {
            DeviceModeType.fromValue("homemode");
            throw new AssertionError("case-insensitive match");
        } catch (IllegalArgumentException expected) {
            assertEquals("homemode", expected.getMessage());
        }
    }

    @Test
    public void diskCacheNotificationsReachTheCallbackOnceSet() {
        List<String> calls = new ArrayList<>();
        DeviceModeConfigManager manager = DeviceModeConfigManager.getInstance();
        manager.setModeConfigDiskCacheCallback(null);
        manager.notifyDiskCacheLoad();
        manager.setModeConfigDiskCacheCallback(new DeviceModeConfigManager.ModeConfigDiskCacheCallback() {
            @Override
            public void onDiskCacheLoad() {
                calls.add("load");
            }

            @Override
            public void onDiskCacheSave() {
                calls.add("save");
            }
        });
        manager.notifyDiskCacheLoad();
        manager.notifyDiskCacheSave();
        assertEquals("[load, save]", calls.toString());
    }
}
