/*
 * Simple XML mapping of a device entry with required LinkieVersion and Implementation children. It
 * has the same shape as DefaultDevice but is also marked as a root element.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Device {

	@Element(name = "LinkieVersion")
	private String linkieVersion;

	@Element(name = "Implementation")
	private String implementation;

	public String getLinkieVersion() {
		return linkieVersion;
	}

	public void setLinkieVersion(String linkieVersion) {
		this.linkieVersion = linkieVersion;
	}

	public String getImplementation() {
		return implementation;
	}

	public void setImplementation(String implementation) {
		this.implementation = implementation;
	}
}
