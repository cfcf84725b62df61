/*
 * Simple XML mapping of one device type: its Type name and where its capabilities come from, given
 * both as a location and as a URL. All three child elements are required, so a document missing
 * any of them fails to load.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceType {

	@Element(name = "Type")
	private String type;

	@Element(name = "CapabilitiesLocation")
	private String capabilitiesLocation;

	@Element(name = "CapabilitiesUrl")
	private String capabilitiesUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCapabilitiesLocation() {
		return capabilitiesLocation;
	}

	public void setCapabilitiesLocation(String capabilitiesLocation) {
		this.capabilitiesLocation = capabilitiesLocation;
	}

	public String getCapabilitiesUrl() {
		return capabilitiesUrl;
	}

	public void setCapabilitiesUrl(String capabilitiesUrl) {
		this.capabilitiesUrl = capabilitiesUrl;
	}
}
