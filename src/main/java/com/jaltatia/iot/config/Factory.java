/*
 * Simple XML mapping of the Factory section. It groups device definitions, device types, discovery
 * agents, default capabilities and a default device. Every child element is optional, so any
 * getter may return null when the section leaves it out, and callers must check before use.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Factory {

    @Element(name = "Devices", required = false)
    private Devices devices;

    @Element(name = "DeviceTypes", required = false)
    private DeviceTypes deviceTypes;

    @Element(name = "DiscoveryAgents", required = false)
    private DiscoveryAgents discoveryAgents;

    @Element(name = "DefaultCapabilities", required = false)
    private DefaultCapabilities defaultCapabilities;

    /**
     * Optional here, but once present it is parsed as a DefaultDevice, which requires both its
     * LinkieVersion and Implementation children.
     */
    @Element(name = "DefaultDevice", required = false)
    private DefaultDevice defaultDevice;

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public DeviceTypes getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(DeviceTypes deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public DiscoveryAgents getDiscoveryAgents() {
        return discoveryAgents;
    }

    public void setDiscoveryAgents(DiscoveryAgents discoveryAgents) {
        this.discoveryAgents = discoveryAgents;
    }

    public DefaultCapabilities getDefaultCapabilities() { return defaultCapabilities; }

    public void setDefaultCapabilities(DefaultCapabilities defaultCapabilities) { this.defaultCapabilities = defaultCapabilities; }

    public DefaultDevice getDefaultDevice() {
        return defaultDevice;
    }

    public void setDefaultDevice(DefaultDevice defaultDevice) {
        this.defaultDevice = defaultDevice;
    }
}
