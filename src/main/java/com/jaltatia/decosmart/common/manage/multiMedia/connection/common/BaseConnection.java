/*
 * A mutable record of one device's route for a stream, filled through setters as a connection
 * attempt progresses and read back by the stream code. copyConnection builds a new instance
 * carrying the route: local flag, address, port, port id, type, creation time, resolution and
 * statistics. The copy does not carry the url, encryption type, relay time, stream and media
 * types, or start and end times, and leaves them at their defaults.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.common;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatStatistics;
import com.jaltatia.iot.devices.common.DeviceModel;

/**
 * How one device is reached for a stream: the address and port a connection attempt found, its
 * type (256 local, 16 P2P, 0 relay), the NAT port id it holds (-1 for none) and the stream wanted.
 * The device id is the device's mac address.
 */
public class BaseConnection implements Cloneable {
    protected String deviceId;
    protected DeviceModel deviceModel;
    /**
     * ConnectionManager sets this true, with type 256, for a device it sees on the local network,
     * and sets it false before a NAT attempt.
     */
    protected boolean isLocal;
    protected String ip;
    protected int port;
    protected int portId = -1;
    protected String url;
    protected int connectionType;
    protected long createTime;
    protected String encryptType;
    protected int relayTime;
    protected String resolution;
    protected VideoResolution resolutionType;
    protected int requestStreamType;
    protected int streamType;
    protected int mediaType;
    protected long startTime;
    protected long endTime;
    protected NatStatistics statistics;

    /**
     * Everything but the id and model starts at its default: no address, port 0, port id -1 and
     * connection type 0, the relay value, until an attempt sets them.
     */
    public BaseConnection(String deviceId, DeviceModel deviceModel) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
    }

    /**
     * Only references are copied, so the NatStatistics object is shared and later changes to it
     * show through both connections.
     */
    public BaseConnection copyConnection() {
        BaseConnection connection = new BaseConnection(deviceId, deviceModel);
        connection.isLocal = isLocal;
        connection.ip = ip;
        connection.port = port;
        connection.portId = portId;
        connection.connectionType = connectionType;
        connection.createTime = createTime;
        connection.resolution = resolution;
        connection.resolutionType = resolutionType;
        connection.statistics = statistics;
        return connection;
    }

    public String getMacAddress() {
        return deviceId;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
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

    public int getPortId() {
        return portId;
    }

    public void setPortId(int portId) {
        this.portId = portId;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResolutionType(VideoResolution resolutionType) {
        this.resolutionType = resolutionType;
    }

    /**
     * mediaType has no setter here and is not carried by copyConnection, so it changes from 0 only
     * through subclasses or this package.
     */
    public int getMediaType() {
        return mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatistics(NatStatistics statistics) {
        this.statistics = statistics;
    }
}
