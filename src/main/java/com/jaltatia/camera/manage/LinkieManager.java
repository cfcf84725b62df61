/*
 * Keeps camera module descriptions in a static map keyed by model, hardware version and software
 * version, and serves copies of them to callers. buildModelKey makes every key, so
 * putCameraModules and getCameraModules agree, and for some models older firmware is folded into
 * one default key. The singleton itself holds only the user context, which release uses to release
 * the network manager.
 */
package com.jaltatia.camera.manage;

import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.camera.linkie.CameraModules;
import com.jaltatia.iot.devices.common.DeviceModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LinkieManager {
    private static volatile LinkieManager instance;
    private UserContext userContext;
    /**
     * Static, so cached modules outlive release and are shared by every instance.
     */
    private static Map<String, CameraModules> modulesCache = new ConcurrentHashMap<String, CameraModules>();

    private LinkieManager() {
    }

    private LinkieManager(UserContext userContext) {
        this.userContext = userContext;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    public static LinkieManager getInstance(UserContext context) {
        if (instance == null) {
            synchronized (LinkieManager.class) {
                if (instance == null) {
                    instance = new LinkieManager(context);
                } else {
                    instance.setUserContext(context);
                }
            }
        } else {
            instance.setUserContext(context);
        }
        return instance;
    }

    public CameraModules getCameraModules(DeviceContext deviceContext) {
        if (deviceContext == null) {
            // Null devices and missing keys get a fresh empty CameraModules rather than null;
            // cached entries come back as a clone, so callers cannot change the map's object.
            return new CameraModules();
        }
        String key = buildModelKey(deviceContext.getModel(), deviceContext.getHardwareVersion(), deviceContext.getSoftwareVersion());
        CameraModules modules = modulesCache.get(key);

        if (modules != null) {
            return modules.clone();
        } else {
            return new CameraModules();
        }
    }


    /**
     * Keeps the modules a camera reported, under the key getCameraModules reads them by.
     */
    public void putCameraModules(DeviceContext deviceContext, CameraModules modules) {
        modulesCache.put(buildModelKey(deviceContext.getModel(), deviceContext.getHardwareVersion(), deviceContext.getSoftwareVersion()), modules);
    }

    public static String buildModelKey(DeviceModel model, String hardwareVersion, String softwareVersion) {
        if (model == null) {
            model = DeviceModel.CAMERA_OTHER;
        }
        if (hardwareVersion == null) {
            // Missing parts get fixed defaults, so a device with no model or versions maps to
            // CAMERA_OTHER's string followed by _1.0_Default.
            hardwareVersion = "1.0";
        }

        if (softwareVersion == null) {
            softwareVersion = "Default";
        }

        String modelName = model.toString();
        StringBuilder builder = new StringBuilder();

        String tempVersion;
        // Only the first space-separated token of the trimmed version is compared: 2.1.3 Build 7
        // gives 2.1.3, which for an NC200 is below 2.2.0 (1 minus 2 in the second part), so the
        // key becomes NC200_1.0_Default.
        if (softwareVersion.trim().contains(" ")) {
            tempVersion = softwareVersion.trim().split(" ")[0];
        } else {
            tempVersion = softwareVersion;
        }
        // older firmware of these models falls back to the default key
        if (!"Default".equals(tempVersion) && (("NC200".equals(modelName) && compareVersions(tempVersion, "2.2.0") < 0) ||
                ("NC210".equals(modelName) && compareVersions(tempVersion, "1.0.5") < 0) ||
                ("NC220".equals(modelName) && compareVersions(tempVersion, "1.2.0") < 0) ||
                ("NC230".equals(modelName) && compareVersions(tempVersion, "1.1.0") < 0) ||
                ("NC250".equals(modelName) && compareVersions(tempVersion, "1.1.0") < 0)
                )) {
            builder.append(modelName);
            builder.append("_");
            builder.append("1.0");
            builder.append("_");
            builder.append("Default");
        } else {
            builder.append(modelName);
            builder.append("_");
            builder.append(hardwareVersion);
            builder.append("_");
            // Here the full, untrimmed software version goes into the key, including any text
            // after the first space.
            builder.append(softwareVersion);
        }

        return builder.toString();
    }

    /**
     * Compares numeric dot-separated parts up to the shorter length and returns the difference of
     * the first unequal pair, so 1.2 and 1.2.0 count as equal; a non-numeric part throws
     * NumberFormatException, which reaches buildModelKey's caller.
     */
    private static int compareVersions(String version1, String version2) {
        if (version1.equals(version2))
            return 0;
        String[] vSplit1 = version1.split("\\.");
        String[] vSplit2 = version2.split("\\.");
        int compare = 0;
        for (int i = 0, len = Math.min(vSplit1.length, vSplit2.length); i < len; i++) {
            compare = Integer.parseInt(vSplit1[i]) - Integer.parseInt(vSplit2[i]);
            if (compare != 0) {
                break;
            }
        }
        return compare;
    }

    public void release() {
        // Releases the network manager for the current user context before dropping the instance;
        // the static module cache is kept.
        LinkieNetManager.getInstance(userContext).release();
        instance = null;
    }
}
