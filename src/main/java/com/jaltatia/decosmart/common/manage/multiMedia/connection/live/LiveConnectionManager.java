package com.jaltatia.decosmart.common.manage.multiMedia.connection.live;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.ConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.CreateConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatBean;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the way to each device that live streams use: found on first use while the live screens
 * are up, kept until they stop, the app goes to the background or the network changes, and then
 * released (a NAT port is given back).
 */
public class LiveConnectionManager {
    private static final String TAG = "LiveConnectionManager";

    private static class SingletonHolder {
        private static final LiveConnectionManager INSTANCE = new LiveConnectionManager();
    }

    public static LiveConnectionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, BaseConnection> connections = new ConcurrentHashMap<>();
    private volatile boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        releaseAll();
    }

    public void onAppForeground() {
        start();
    }

    public void onAppBackground() {
        stop();
    }

    public void onNetworkLost() {
        releaseAll();
    }

    /**
     * Addresses may have changed: each device is found again on its next stream.
     */
    public void onNetworkChanged() {
        releaseAll();
    }

    public void clear() {
        releaseAll();
    }

    /**
     * The device's connection, looked for on this thread when there is none; null when the device
     * can't be reached.
     */
    public BaseConnection getConnection(String mac) {
        BaseConnection connection = connections.get(mac);
        if (connection != null) {
            return connection;
        }
        DeviceContextImpl device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        connection = new BaseConnection(mac, device == null ? null : device.getModel());
        boolean found = ConnectionManager.getInstance().connect(connection, new CreateConnectionCallback() {
            @Override
            public void onConnected(NatBean bean) {
                Log.debug(TAG, "设备：" + mac + " 连接成功 " + bean.getIp() + ":" + bean.getPort());
            }

            @Override
            public void onFailed(NatBean bean) {
                Log.debug(TAG, "设备：" + mac + " 连接失败");
            }
        });
        if (!found) {
            return null;
        }
        if (started) {
            BaseConnection existing = connections.putIfAbsent(mac, connection);
            if (existing != null) {
                NatUtils.releasePort(connection.getPortId(), connection.getDeviceModel());
                return existing;
            }
        }
        return connection;
    }

    private void releaseAll() {
        for (String mac : connections.keySet()) {
            BaseConnection connection = connections.remove(mac);
            if (connection != null) {
                NatUtils.releasePort(connection.getPortId(), connection.getDeviceModel());
            }
        }
    }
}
