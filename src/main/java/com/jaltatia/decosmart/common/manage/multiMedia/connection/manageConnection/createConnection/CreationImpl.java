/*
 * Base for a connection attempt that can run on an executor as a Callable. connect builds a fresh
 * NatBean from the connection, asks the subclass for an IP and a port, copies the result back into
 * the connection and reports through the callback. Subclasses fill in getIp and getPort, and
 * getPort runs after natBean is created, so subclasses may write a port id and statistics into it.
 * A port above zero counts as success; with no callback, a port id of zero or more is released
 * instead of reported.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection;

import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.CreateConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatBean;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatUtils;

import java.util.concurrent.Callable;

public abstract class CreationImpl implements AddressProvider, Callable {
    BaseConnection connection;
    protected CreateConnectionCallback callback;
    NatBean natBean;

    CreationImpl(BaseConnection connection, CreateConnectionCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    /**
     * getIp is called before getPort. The connection's ip, port, port id and statistics are
     * overwritten even on failure, so a failed attempt leaves a port of zero or less on the
     * connection. The return value is the same success flag that decides which callback runs.
     */
    public Boolean connect() {
        natBean = new NatBean();
        natBean.setMacAddress(connection.getMacAddress());
        natBean.setIp(getIp());
        int port = getPort();
        natBean.setPort(port);
        natBean.setDeviceModel(connection.getDeviceModel());

        boolean success = port > 0;

        connection.setIp(natBean.getIp());
        connection.setPort(natBean.getPort());
        connection.setPortId(natBean.getPortId());
        connection.setStatistics(natBean.getStatistics());

        // Without a callback nobody uses the connection, so an allocated port is released
        if (callback == null) {
            if (natBean.getPortId() >= 0) {
                NatUtils.releasePort(natBean.getPortId(), natBean.getDeviceModel());
            }
        } else if (success) {
            callback.onConnected(natBean);
        } else {
            callback.onFailed(natBean);
        }
        return success;
    }

    /**
     * Lets the attempt be submitted to an ExecutorService; the returned Object is the Boolean from
     * connect.
     */
    @Override
    public Object call() {
        return connect();
    }

}
