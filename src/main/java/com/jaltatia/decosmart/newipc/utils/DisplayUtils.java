/*
 * Formats second counts as clock text and chooses a camera preview resolution from the stored
 * DeviceInfo value and whether the cached device is local. It also calls back through a list of
 * weakly held stream callbacks. A static map filled by markForcedHd lets a non-local device keep
 * its stored resolution, and nothing here removes its entries.
 */
package com.jaltatia.decosmart.newipc.utils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.StreamDisplayCommonCallback;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.BooleanUtils;

public class DisplayUtils {

    /**
     * Keyed by the same string later passed to loadVideoResolution; only true is stored, so a
     * missing key means not forced.
     */
    private final static HashMap<String, Boolean> forcedHdDevices = new HashMap<>();

    public interface VideoResolutionListener {
        void complete(VideoResolution resolution);
    }

    public interface CallBackIterator {
        void iterate(StreamDisplayCommonCallback callback);
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives
     * 01:02:05; hours are not wrapped, so 360000 gives 100:00:00.
     */
    public static String formatDuration(long duration) {

        int s = (int) (duration % 60);
        String sec = s < 10 ? "0" + s : String.valueOf(s);
        int m = (int) (duration / 60 % 60);
        String min = m < 10 ? "0" + m : String.valueOf(m);

        int h = (int) (duration / 3600);
        String hour = h < 10 ? "0" + h : String.valueOf(h);
        return hour + ":" + min + ":" + sec;
    }

    public static void markForcedHd(String macAddress) {
        forcedHdDevices.put(macAddress, true);
    }

    /**
     * The listener is called synchronously through transactDeviceInfo; if loading the record
     * throws, the error is only logged and the listener is never called.
     */
    public static void loadVideoResolution(final String deviceId, final VideoResolutionListener videoResolutionListener) {
        DeviceInfoStoreUtils.transactDeviceInfo(deviceId, new DeviceInfoStoreUtils.DeviceInfoStoreInterface() {
            @Override
            public void transact(DeviceInfo deviceInfo) {
                resolveResolution(deviceId, videoResolutionListener, deviceInfo);
            }
        });
    }

    /**
     * A stored value survives only for a local or forced-HD device, e.g. a cached remote device
     * with a stored value and no markForcedHd call gets PREVIEW_VGA. With no stored value, only a
     * cached local device gets PREVIEW_HD.
     */
    private static void resolveResolution(String deviceId, VideoResolutionListener videoResolutionListener, DeviceInfo deviceInfo) {
        VideoResolution videoResolution = VideoResolution.fromString(deviceInfo.getResolution());

        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContextImpl device = deviceCacheManager.getDevice(deviceId);
        if (videoResolution == null) {
            if (device == null) {
                videoResolution = VideoResolution.PREVIEW_VGA;
            } else {
                videoResolution = BooleanUtils.isNotTrue(device.isLocal()) ? VideoResolution.PREVIEW_VGA : VideoResolution.PREVIEW_HD;
            }
        } else {
            if ((device == null || BooleanUtils.isNotTrue(device.isLocal()))
                    && BooleanUtils.isNotTrue(forcedHdDevices.get(deviceId))) {
                videoResolution = VideoResolution.PREVIEW_VGA;
            }
        }
        videoResolutionListener.complete(videoResolution);
    }

    public static VideoResolution getPreviewResolution(String deviceId) {
        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContextImpl device = deviceCacheManager.getDevice(deviceId);
        // isFalse treats a null isLocal as local and returns PREVIEW_HD, whereas resolveResolution
        // treats null as not local.
        return device == null ? VideoResolution.PREVIEW_VGA :
                BooleanUtils.isFalse(device.isLocal()) ? VideoResolution.PREVIEW_VGA : VideoResolution.PREVIEW_HD;

    }

    public static void notifyCallbacks(ArrayList<WeakReference<StreamDisplayCommonCallback>> callbacks, CallBackIterator callBackIterator) {
        // A null or empty list does nothing.
        if (null == callbacks || 0 >= callbacks.size()) return;

        // The index advances only after a call, because remove shifts the next entry into slot i;
        // e.g. [a, cleared, b] calls a and b and leaves the caller's list as [a, b].
        for (int i = 0; i < callbacks.size(); ) {
            WeakReference<StreamDisplayCommonCallback> callbackRef = callbacks.get(i);

            StreamDisplayCommonCallback callback = null;

            if (null == callbackRef || null == (callback = callbackRef.get())) {
                callbacks.remove(i);
            } else {
                callBackIterator.iterate(callback);
                i++;
            }
        }
    }

}
