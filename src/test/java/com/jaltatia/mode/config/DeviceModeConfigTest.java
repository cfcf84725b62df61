/*
 * Checks the mode-config types. DeviceModeType must parse only from its exact values. The
 * singleton manager must pass disk-cache notices to its callback only once one is set. The v2
 * config must read from JSON and write back to it with Gson, including when built through its base
 * types.
 */
package com.jaltatia.mode.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jaltatia.mode.config.manage.DeviceModeConfigManager;
import com.jaltatia.mode.config.v2.DetectV2;
import com.jaltatia.mode.config.v2.HomeModeV2;
import com.jaltatia.mode.config.v2.ModeConfigV2;
import com.jaltatia.mode.config.v2.MotionDetectV2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DeviceModeConfigTest {

    @Test
    public void modeTypesParseFromTheirValuesOnly() {
        // Every enum constant must round-trip through value() and fromValue.
        for (DeviceModeType type : DeviceModeType.values()) {
            assertEquals(type, DeviceModeType.fromValue(type.value()));
        }
        try {
            // A string that does not exactly equal any value() is refused with an
            // IllegalArgumentException whose message is that string.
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
        // The manager is a shared singleton, so the callback is cleared first; a notice with no
        // callback must pass without throwing and must not be recorded later.
        manager.setModeConfigDiskCacheCallback(null);
        manager.notifyDiskCacheLoad();
        // Once a callback is set, each notice calls the matching method at once, so the order of
        // calls is load then save.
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

    @Test
    public void v2ConfigParsesWithGson() {
        // Gson fills the nested v2 types from JSON, while motionDetect, absent under awayMode,
        // stays null.
        ModeConfigV2 config = new Gson().fromJson("{\"homeMode\":{\"detect\":{\"motionDetect\":{\"sensitivity\":\"high\"},"
                + "\"soundDetect\":{\"enable\":true},\"cryDetect\":{\"enable\":false}},\"notification\":{\"appNotification\":true}},"
                + "\"awayMode\":{\"detect\":{}}}", ModeConfigV2.class);
        assertEquals("high", config.getHomeMode().getDetect().getMotionDetect().getSensitivity());
        assertEquals(true, config.getHomeMode().getDetect().getSoundDetect().getEnable());
        assertEquals(false, config.getHomeMode().getDetect().getCryDetect().getEnable());
        assertEquals(true, config.getHomeMode().getNotification().getAppNotification());
        assertEquals(null, config.getAwayMode().getDetect().getMotionDetect());
    }

    @Test
    public void v2ConfigBuiltThroughItsBaseTypesKeepsWhatWasSet() {
        // Everything is set through base-type references, yet the serialized text reaches the v2
        // fields; Gson leaves out null fields by default, so only the path that was set appears.
        ModeConfig config = new ModeConfigV2();
        config.setHomeMode(new HomeModeV2());
        config.getHomeMode().setDetect(new DetectV2());
        config.getHomeMode().getDetect().setMotionDetect(new MotionDetectV2());
        config.getHomeMode().getDetect().getMotionDetect().setSensitivity("low");
        assertEquals("{\"homeMode\":{\"detect\":{\"motionDetect\":{\"sensitivity\":\"low\"}}}}", new Gson().toJson(config));
    }
}
