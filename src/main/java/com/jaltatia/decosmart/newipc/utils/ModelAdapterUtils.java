/*
 * Converts a cached device into the CameraServerContext that session code connects with. A local
 * device is addressed by an https URL built from its IP address and web port, and any other device
 * by its app server URL. The current login token is attached in both cases.
 */
package com.jaltatia.decosmart.newipc.utils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.network.common.URLBuilder;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import org.apache.commons.lang.BooleanUtils;

public final class ModelAdapterUtils {
    private ModelAdapterUtils() {}

    /**
     * An id missing from the cache passes null to toServerContext, which dereferences it at once.
     */
    public static CameraServerContext getServerContextById(String deviceId) {
        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContextImpl device = deviceCacheManager.getDevice(deviceId);
        return toServerContext(device);
    }

    public static CameraServerContext toServerContext(DeviceContext deviceContext) {
        boolean isDeviceOnline = BooleanUtils.isTrue(deviceContext.isDeviceOnline());
        boolean isDeviceRemoteOnline = BooleanUtils.isTrue(deviceContext.isDeviceRemoteOnline());
        boolean isLocal = BooleanUtils.isTrue(deviceContext.isLocal());
        final String deviceId = deviceContext.getDeviceId();
        String mac = deviceContext.getMacAddress();
        String serverUrl = isLocal ? buildLocalUrl(deviceContext) :
                deviceContext.getAppServerUrl();
        String type = deviceContext.getModel().toString();
        String userToken = AppContext.getLoginToken();

        // The first flag is true only when the device is both local and online; e.g. a local but
        // offline device gets false here yet still carries the local URL.
        CameraServerContext cameraServerContext = new CameraServerContext(isLocal && isDeviceOnline,
                isDeviceRemoteOnline, deviceId, mac, serverUrl, type, userToken);
        return cameraServerContext;
    }

    private static String buildLocalUrl(DeviceContext deviceContext) {
        try {
            // The port is whatever Utils.getCodeValue returns for the web port and 443; a failing
            // URI or URL conversion is printed and yields null, which leaves the context with no
            // server URL.
            return new URLBuilder().setHost(deviceContext.getIPAddress())
                    .setPort(Utils.getCodeValue(deviceContext.getWebPort(),
                            443)).setScheme("https").build().toURL().toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }


}
