/*
 * Abstract base for a stream connection that runs as a Callable task. It stores the target's mac,
 * ip, port and DeviceModel along with numeric stream and connection types. Subclasses supply call,
 * sendStreamControl and release.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.common;

import com.jaltatia.iot.devices.common.DeviceModel;

import java.util.concurrent.Callable;

public abstract class StreamConnection implements Callable {
    protected String mac;

    protected int streamType;

    protected int connectionType;

    /**
     * Has a getter but no setter here, so only subclasses or classes in this package can change it
     * from false.
     */
    protected boolean isStreamConnectionSuccess = false;

    protected String ip;
    protected int port;
    protected DeviceModel deviceModel;

    /**
     * Starts true and has no accessor, so only subclasses or this package read or change it.
     */
    protected boolean streamConnectionFlag = true;

    public abstract void sendStreamControl(String cmd);

    public abstract void release();

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public boolean isStreamConnectionSuccess() {
        return isStreamConnectionSuccess;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }
}
