/*
 * Direct local-network attempt: the IP comes from ConnectionUtils, looked up by the connection's
 * MAC address, and the port is fixed, so success depends only on that port being positive.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection;

import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.ConnectionUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.CreateConnectionCallback;

public class LocalCreationImpl extends CreationImpl {

    public LocalCreationImpl(BaseConnection connection, CreateConnectionCallback callback) {
        super(connection, callback);
    }

    /**
     * Every media type, including unknown ones, yields 8800, so connect always treats this attempt
     * as successful; the connection's port id is set to -1 here, though connect later replaces it
     * with the NatBean's port id.
     */
    @Override
    public int getPort() {
        connection.getDeviceModel();
        connection.setPortId(-1);
        switch (connection.getMediaType()) {
            case 0:
                return 8800;
            case 1:
                return 8800;
        }
        return 8800;
    }

    @Override
    public String getIp() {
        return ConnectionUtils.getLocalIp(connection.getMacAddress());
    }
}
