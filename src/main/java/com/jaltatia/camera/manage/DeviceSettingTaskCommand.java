/*
 * A Callable that marks one device, by MAC address, as having finished initialization in the
 * shared device cache and then reports back through its callback. Its Future is passed in through
 * setResult so cancel can interrupt it, and cancel drops the callback first so a cancelled command
 * no longer reports to it.
 */
package com.jaltatia.camera.manage;

import android.util.Log;

import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceState;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class DeviceSettingTaskCommand implements Callable {
    private UserContext userContext;
    private String macAddress;
    private Future<Boolean> result;
    private boolean forceUpdate;

    private TaskCommandCallback callback;

    @Override
    public Object call() {
        return execute();
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setResult(Future<Boolean> result) {
        this.result = result;
    }

    public void cancel() {
        callback = null;
        if (result != null) {
            // true asks the executor to interrupt the thread if the call is already running.
            result.cancel(true);
        }
    }

    public void setOnCommandCallback(TaskCommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false when the merge throws. The callback runs in finally, whether or
     * not the merge succeeded.
     */
    public Boolean execute() {
        try {
            // A new context holding just the MAC and the init-complete flag; mergeDevice ignores
            // it when the MAC is empty or the cache is not initialized, and true is still
            // returned.
            DeviceContextImpl liteDeviceContext = new DeviceContextImpl();
            liteDeviceContext.setMacAddress(macAddress);

            DeviceState deviceState = liteDeviceContext.getDeviceState();
            if (deviceState == null) {
                deviceState = new DeviceState();
                liteDeviceContext.setDeviceState(deviceState);
            }
            deviceState.setInitComplete(true);

            DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(userContext);
            deviceCacheManager.mergeDevice(liteDeviceContext);

            Log.d("DeviceSettingTaskCommand", liteDeviceContext.toString());

            return true;
        } catch (Exception e) {
            Log.w("DeviceSettingTaskCommand", "mergeDevice failed", e);
        } finally {
            if (callback != null) {
                callback.onTaskFinished(macAddress);
            }
        }

        return false;
    }

    public interface TaskCommandCallback {
        void onTaskFinished(String macAddr);
    }
}
