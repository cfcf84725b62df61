package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection.CreationImpl;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection.LocalCreationImpl;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection.NatCreationImpl;
import com.jaltatia.iot.context.DeviceContextImpl;

import org.apache.commons.lang.BooleanUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds a way to a device for a connection: directly when the device is on the local network
 * (type 256), else through NAT traversal. Attempts run on a pool and report to the callback.
 */
public class ConnectionManager {
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private static class SingletonHolder {
        private static final ConnectionManager INSTANCE = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void createConnection(BaseConnection connection, CreateConnectionCallback callback) {
        executorService.submit(creation(connection, callback));
    }

    /**
     * The attempt for the device, run on the caller's thread; true when a port was found.
     */
    public boolean connect(BaseConnection connection, CreateConnectionCallback callback) {
        return creation(connection, callback).connect();
    }

    private CreationImpl creation(BaseConnection connection, CreateConnectionCallback callback) {
        DeviceContextImpl device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(connection.getMacAddress());
        if (device != null && BooleanUtils.isTrue(device.isLocal())) {
            connection.setLocal(true);
            connection.setConnectionType(256);
            return new LocalCreationImpl(connection, callback);
        }
        connection.setLocal(false);
        return new NatCreationImpl(connection, callback);
    }
}
