package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection;

import com.jaltatia.decosmart.common.jni.RemoteConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.iot.devices.common.DeviceModel;

/**
 * NAT traversal through the native remote-connection library. A port id is the library's
 * connection handle to the device, and the handle is also the loopback port that reaches the
 * device through it; a negative value is a failure.
 */
public class NatUtils {
    private static int config = -1;

    private static synchronized int config() {
        if (config < 0) {
            config = RemoteConnection.p2pConfigCreate("");
        }
        return config;
    }

    public static int requestPortId(BaseConnection connection) {
        return RemoteConnection.p2pConnectionBuild(config(), connection.getMacAddress());
    }

    public static int getNatPort(BaseConnection connection, int portId, int connectionType) {
        return portId >= 0 && RemoteConnection.p2pGetError(portId) == 0 ? portId : -1;
    }

    public static int getFailureReason(BaseConnection connection, int portId) {
        return RemoteConnection.p2pGetError(portId);
    }

    public static void releasePort(int portId, DeviceModel deviceModel) {
        if (portId >= 0) {
            RemoteConnection.p2pBreakDestroy(portId);
        }
    }
}
