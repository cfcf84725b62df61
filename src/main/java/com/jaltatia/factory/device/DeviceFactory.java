/*
 * Maps a connect version string to one shared SmartDevice instance. A static initializer reads the
 * SDK configuration and registers, for each version, a constructor taking a MessageBroker, plus a
 * default constructor. The public resolve normalises the version and switches to the SSL variant
 * when the device context asks for SSL. The private resolve then builds the device once per
 * resolved key with the default message broker and caches it. All of this state is static.
 */
package com.jaltatia.factory.device;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.factory.MessageBrokerFactory;
import com.jaltatia.factory.exceptions.UnknownDeviceException;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.Device;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.SmartDevice;
import com.jaltatia.iot.messagebroker.MessageBroker;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class DeviceFactory {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(DeviceFactory.class);

    private static Map<String, Constructor> deviceConstructors = new HashMap<String, Constructor>();
    /**
     * Cache of built devices keyed by the resolved version, so every caller asking for the same
     * key gets the same instance, whatever its device context.
     */
    private static Map<String, SmartDevice> devices = new HashMap<String, SmartDevice>();
    private static Map<String, DeviceCapabilities> deviceCapabilities = new HashMap<String, DeviceCapabilities>();
    private static Map<String, DeviceTypeCapabilities> deviceTypeCapabilities = new HashMap<String, DeviceTypeCapabilities>();

    /**
     * Stays null when the configuration has no factory section; resolving a key with no
     * constructor of its own then ends in UnknownDeviceException.
     */
    private static Constructor defaultConstructor = null;

    static {
        initDeviceTypes();
    }

    private static void initDeviceTypes() {
        try {
            SDKConfig sdkConfig = Configuration.getConfig();
            if (sdkConfig.getFactory() == null) {
                return;
            }
            for (Device device : sdkConfig.getFactory().getDevices().getDevice()) {
                registerDeviceType(device.getLinkieVersion(), device.getImplementation());
            }
            defaultConstructor = Class.forName(sdkConfig.getFactory().getDefaultDevice().getImplementation())
                .getConstructor(new Class[]{MessageBroker.class});
        } catch (Exception e) {
            // Any configuration or class-loading failure aborts class initialisation, so later
            // uses of DeviceFactory fail as well.
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new RuntimeException("Device Factory could not be initialized");
        }
    }


    /**
     * The first constructor registered for a version is kept, and later calls with the same
     * version are ignored. A class that cannot be loaded, or has no public constructor taking a
     * MessageBroker, is only logged, and the version stays unregistered.
     */
    public static void registerDeviceType(String linkieVersion, String deviceClzName) {
        Constructor _constructor = deviceConstructors.get(linkieVersion);
        if (_constructor != null) {
            return;
        }
        try {
            deviceConstructors.put(linkieVersion, Class.forName(deviceClzName).getConstructor(new Class[]{MessageBroker.class}));
        } catch (Exception e) {
            logger.logSevere("DeviceFactory: " + deviceClzName + " not available in class path.");
        }
    }

    /**
     * The device context only steers the SSL choice; it is never passed to the device.
     */
    public static SmartDevice resolve(String deviceType, DeviceContext deviceContext) {
        return resolve(handleSSLImplementation(deviceType == null ? "0.0" : deviceType, deviceContext));
    }


    private static SmartDevice resolve(String deviceType) {
        if (deviceType == null) {
            deviceType = "0.0";
        }
        SmartDevice device = devices.get(deviceType);
        if (device != null) {
            return device;
        }

        Constructor constructor = deviceConstructors.get(deviceType);

        // Covers keys with no constructor of their own, such as "0.1" reached through the SSL
        // mapping when only "0.0" is registered.
        if (constructor == null) {
            constructor = defaultConstructor;
            logger.logSevere("DeviceFactory: Could not find any registered implementation ");
        }

        try {
            // If constructor is still null, newInstance throws NullPointerException, which the
            // catch absorbs, leaving device null.
            device = (SmartDevice) constructor.newInstance(new Object[]{MessageBrokerFactory.getDefaultMessageBroker()});
        } catch (Exception e) {
            if (constructor == null) {
                logger.logSevere("DeviceFactory: Could not find any registered implementation ");
            }
            logger.logSevere("DeviceFactory: " + e.toString());
        }

        if (device == null) {
            throw new UnknownDeviceException("DeviceFactory: Could not find any registered implementation for device type ");
        }
        devices.put(deviceType, device);
        return device;
    }

    /**
     * deviceType is the linkie connect version. Unregistered versions fall back to 0.0.
     * When the device context requires SSL, the SSL implementation is used instead:
     * 0.0 -> 0.1
     * any other version -> 1.1
     */
    private static String handleSSLImplementation(String deviceType, DeviceContext deviceContext) {
        if (deviceType == null) {
            deviceType = "0.0";
        }
        // This fallback runs before the SSL mapping, so an unregistered "2.5" with SSL ends as
        // "0.1", while a registered "1.0" with SSL ends as "1.1".
        if (!containConstructors(deviceType)) {
            deviceType = "0.0";
        }
        // withSSL() may return null; null or false leaves the version unchanged.
        if (deviceContext != null && deviceContext.withSSL() != null && deviceContext.withSSL()) {
            if ("0.0".equals(deviceType)) {
                deviceType = "0.1";
            } else if ("1.0".equals(deviceType)) {
                deviceType = "1.1";
            } else {
                deviceType = "1.1";
            }
        }
        return deviceType;
    }

    private static boolean containConstructors(String key) {
        boolean contain = false;
        for (String existKey : deviceConstructors.keySet()) {
            if (key.equals(existKey)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

}
