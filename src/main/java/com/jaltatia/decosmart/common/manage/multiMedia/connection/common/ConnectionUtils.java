package com.jaltatia.decosmart.common.manage.multiMedia.connection.common;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.iot.context.DeviceContextImpl;

/**
 * Device addresses for connections.
 */
public class ConnectionUtils {

    /**
     * The address the device was last found at on the local network, or null for an unknown
     * device.
     */
    public static String getLocalIp(String mac) {
        DeviceContextImpl device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        return device == null ? null : device.getIPAddress();
    }
}
