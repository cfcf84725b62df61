/*
 * Simple XML mapping of one discovery agent's settings. It holds a key, an implementation name,
 * discovery intervals and TTL values for local and remote discovery, a cellular discovery
 * interval, and optional hub details. The seven core elements are required, while the two hub
 * elements may be omitted and then stay null.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DiscoveryAgentConfig {

	@Element(name = "Key")
	private String key;

	@Element(name = "Implementation")
	private String implementation;

	/**
	 * Intervals and TTLs are boxed Integers with no unit, default or range check here; they pass
	 * through exactly as parsed.
	 */
	@Element(name = "LocalDiscoveryInterval")
	private Integer localDiscoveryInterval;

	@Element(name = "RemoteDiscoveryInterval")
	private Integer remoteDiscoveryInterval;

	@Element(name = "LocalTTL")
	private Integer localTTL;

	@Element(name = "RemoteTTL")
	private Integer remoteTTL;

	@Element(name = "CellularDiscoveryInterval")
	private Integer cellularDiscoveryInterval;

	/**
	 * The XML name IsHubDeviceAgent differs from the field and accessor names (isHubDevice,
	 * getHubDevice), so renaming one side does not rename the other. A missing element leaves
	 * null, not false.
	 */
	@Element(name = "IsHubDeviceAgent", required = false)
	private Boolean isHubDevice;

	@Element(name = "HubDeviceType", required = false)
	private String hubDeviceType;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getImplementation() {
		return implementation;
	}

	public void setImplementation(String implementation) {
		this.implementation = implementation;
	}

	public Integer getLocalDiscoveryInterval() {
		return localDiscoveryInterval;
	}

	public void setLocalDiscoveryInterval(Integer localDiscoveryInterval) {
		this.localDiscoveryInterval = localDiscoveryInterval;
	}

	public Integer getRemoteDiscoveryInterval() {
		return remoteDiscoveryInterval;
	}

	public void setRemoteDiscoveryInterval(Integer remoteDiscoveryInterval) {
		this.remoteDiscoveryInterval = remoteDiscoveryInterval;
	}

	public Integer getLocalTTL() {
		return localTTL;
	}

	public void setLocalTTL(Integer localTTL) {
		this.localTTL = localTTL;
	}

	public Integer getRemoteTTL() {
		return remoteTTL;
	}

	public void setRemoteTTL(Integer remoteTTL) {
		this.remoteTTL = remoteTTL;
	}

	public Integer getCellularDiscoveryInterval() {
		return cellularDiscoveryInterval;
	}

	public void setCellularDiscoveryInterval(Integer cellularDiscoveryInterval) {
		this.cellularDiscoveryInterval = cellularDiscoveryInterval;
	}

	public Boolean getHubDevice() {
		return isHubDevice;
	}

	public void setHubDevice(Boolean hubDevice) {
		isHubDevice = hubDevice;
	}

	public String getHubDeviceType() {
		return hubDeviceType;
	}

	public void setHubDeviceType(String hubDeviceType) {
		this.hubDeviceType = hubDeviceType;
	}
}
