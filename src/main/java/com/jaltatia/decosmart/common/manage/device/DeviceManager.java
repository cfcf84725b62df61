/*
 * Exposes a static updateDevice method taking a MAC address and a device name.
 */
package com.jaltatia.decosmart.common.manage.device;

public class DeviceManager {
    public static void updateDevice(String mac, String deviceName) {
    }
}
