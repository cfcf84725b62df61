/*
 * Simple XML mapping of the Test section: a required ConfigLocation plus optional stub settings,
 * namely a StubType, a stub location and URL, and a namespace. Optional elements stay null when
 * omitted, so callers choosing between the stub location and the URL must check each one.
 */
package com.jaltatia.iot.config;

import org.simpleframework.xml.Element;

public class Test {

	@Element(name = "ConfigLocation")
	private String configLocation;

	@Element(name = "StubType", required = false)
	private StubType stubType;

	@Element(name = "StubLocation", required = false)
	private String stubLocation;

	@Element(name = "StubUrl", required = false)
	private String stubUrl;

	@Element(name = "Namespace", required = false)
	private String namespace;

	public String getConfigLocation() {
		return configLocation;
	}

	public void setConfigLocation(String configLocation) {
		this.configLocation = configLocation;
	}

	public StubType getStubType() {
		return stubType;
	}

	public void setStubType(StubType stubType) {
		this.stubType = stubType;
	}

	public String getStubLocation() {
		return stubLocation;
	}

	public void setStubLocation(String stubLocation) {
		this.stubLocation = stubLocation;
	}

	public String getStubUrl() {
		return stubUrl;
	}

	public void setStubUrl(String stubUrl) {
		this.stubUrl = stubUrl;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
