package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection;

import com.jaltatia.iot.devices.common.DeviceModel;

/**
 * Result of one connection attempt: the address and port found, the NAT port id held (-1 for
 * none) and the statistics of the last NAT try.
 */
public class NatBean {
    private String macAddress;
    private String ip;
    private int port;
    private int portId = -1;
    private DeviceModel deviceModel;
    private NatStatistics statistics;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public NatStatistics getStatistics() {
        return statistics;
    }

    /**
     * Keeps the statistics of the latest try.
     */
    public void updateStatistics(NatStatistics statistics) {
        this.statistics = statistics;
    }
}
